package com.dalrolio.chatservice.model;

/**
 * The chat's settings.
 */
public class ConfigManager {

    private static ConfigManager instance;

    /** The game's language code, such as "en" or "zh_CN". */
    public String gameLang = "en";
    /** The keyed translation service's secret key; empty when none is configured. */
    public String translateSecretKey = "";
    /** The free translation service's address. */
    public String freeTranslateUrl = "https://api.mymemory.translated.net/get";
    /** The keyed translation service's address. */
    public String keyedTranslateUrl = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}
