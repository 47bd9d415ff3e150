package com.dalrolio.chatservice.model;

public class TranslateManager {

    private static TranslateManager instance;

    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    /**
     * The game's language code in the translation services' form: "zh_CN" gives "zh-CN", "en"
     * stays "en".
     */
    public String getTranslateLang(String gameLang) {
        return gameLang.replace('_', '-');
    }
}
