/*
 * Tests TranslateUtil's translation and word filter against a local OutsideServices server: each
 * test points ConfigManager's two translation addresses at that server, sets the game language and
 * secret key, calls translateNew, then checks the returned text and the query the server recorded.
 * ConfigManager is one shared instance for the whole run, so setUp resets the key and each test
 * sets gameLang itself. Some tests swap in a server that gives a fixed JSON reply to every
 * request, to check how replies are read.
 */
package com.dalrolio.chatservice.util;

import static org.junit.Assert.assertEquals;

import com.dalrolio.chatservice.model.ConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.OutsideServices;

@RunWith(RobolectricTestRunner.class)
public class TranslateUtilTest {

    private OutsideServices services;
    /**
     * The same instance TranslateUtil reads, so the writes below steer the code under test.
     */
    private final ConfigManager config = ConfigManager.getInstance();

    @Before
    public void setUp() throws IOException {
        // "k1" is the secret key this server accepts, which is why the keyed-service test passes
        // with "k1" and the error test fails with "wrong".
        services = new OutsideServices(0, "k1");
        pointTo(services.address());
        // Cleared so a key left by an earlier test on the shared instance doesn't send Chinese to
        // the keyed service.
        config.translateSecretKey = "";
    }

    @After
    public void tearDown() {
        services.stop();
    }

    private void pointTo(String address) {
        config.freeTranslateUrl = address + OutsideServices.FREE_TRANSLATE_PATH;
        config.keyedTranslateUrl = address + OutsideServices.KEYED_TRANSLATE_PATH;
    }

    private Map<String, String> lastRequest() {
        // The most recent request the server recorded; throws an index error if no request
        // arrived.
        return services.requests.get(services.requests.size() - 1);
    }

    /** Points the settings at a server of the test's own that answers every request with reply. */
    private void answerWith(String reply) throws IOException {
        // The current server is stopped before it is replaced, since tearDown stops only the one
        // held in services.
        services.stop();
        services = new OutsideServices(0, "") {
            @Override
            protected JsonObject answer(Map<String, String> request) {
                return JsonParser.parseString(reply).getAsJsonObject();
            }
        };
        // The new server has its own address, so both service URLs must be pointed at it again.
        pointTo(services.address());
    }

    @Test
    public void freeServiceTranslatesToGameLanguage() {
        config.gameLang = "fr";
        // The default server puts the target language in brackets before the text, so "[fr] hello
        // world" shows the request reached it with fr.
        assertEquals("[fr] hello world", TranslateUtil.translateNew("hello world", "fr"));
        assertEquals("hello world", lastRequest().get("q"));
        // autodetect as the source side means the caller never names the message's own language.
        assertEquals("autodetect|fr", lastRequest().get("langpair"));
    }

    @Test
    public void freeServiceErrorOrNoServerReturnsMessage() {
        config.gameLang = "fr";
        // A blank message comes back as given.
        assertEquals(" ", TranslateUtil.translateNew(" ", "fr"));
        services.stop();
        // With the server stopped the request fails, and the original text is returned rather than
        // an error.
        assertEquals("hello", TranslateUtil.translateNew("hello", "fr"));
    }

    @Test
    public void chineseWithoutKeyUsesFreeService() {
        config.gameLang = "zh_CN";
        // Without a key, zh_CN goes to the free service in its zh-CN form, and the reply's tag
        // reads zh-cn.
        assertEquals("[zh-cn] hello", TranslateUtil.translateNew("hello", "zh"));
        assertEquals(OutsideServices.FREE_TRANSLATE_PATH, lastRequest().get("path"));
    }

    @Test
    public void keyedServiceTranslatesChineseWithSignedRequest() {
        config.gameLang = "zh_CN";
        config.translateSecretKey = "k1";
        // With a key set, Chinese goes to the keyed service with target zh, shown by the [zh] tag.
        assertEquals("[zh] hello", TranslateUtil.translateNew("hello", "zh"));
        Map<String, String> request = lastRequest();
        assertEquals("hello", request.get("q"));
        assertEquals("auto", request.get("from"));
        assertEquals("zh", request.get("to"));
        assertEquals("YOUR_BAIDU_APP_ID", request.get("appid"));
        assertEquals("1435660288", request.get("salt"));
        // The sign is the MD5 of app id, query, salt and secret key joined with nothing between
        // them: here the app id, "hello", 1435660288 and "k1".
        assertEquals(HeadPicUtil.MD5.stringMD5("YOUR_BAIDU_APP_IDhello1435660288k1"), request.get("sign"));
    }

    @Test
    public void keyedServiceErrorReplyReturnsMessage() {
        config.gameLang = "zh_CN";
        config.translateSecretKey = "wrong";
        // A wrong key makes the server answer with an error, and the original text comes back.
        assertEquals("hello", TranslateUtil.translateNew("hello", "zh"));
    }

    @Test
    public void bestQualityMatchWinsFirstOnTie() throws IOException {
        config.gameLang = "fr";
        answerWith("{\"responseStatus\":200,\"responseData\":{\"translatedText\":\"data\"},\"matches\":["
                + "{\"translation\":\"low\",\"quality\":0},{\"translation\":\"first\",\"quality\":80},"
                + "{\"translation\":\"tie\",\"quality\":80}]}");
        // The highest quality wins and a later equal one does not replace it, so "first" at 80
        // beats "tie" at 80; the quality-0 match and responseData are ignored.
        assertEquals("first", TranslateUtil.translateNew("hello", "fr"));
    }

    @Test
    public void noMatchUsesResponseData() throws IOException {
        config.gameLang = "fr";
        answerWith("{\"responseStatus\":200,\"responseData\":{\"translatedText\":\"data\"},\"matches\":[]}");
        // With an empty matches list, responseData's translatedText is used.
        assertEquals("data", TranslateUtil.translateNew("hello", "fr"));
    }

    @Test
    public void keyedReplyEqualToSourceGivesEmpty() throws IOException {
        config.gameLang = "zh_CN";
        config.translateSecretKey = "k1";
        answerWith("{\"trans_result\":[{\"src\":\"hello\",\"dst\":\"hello\"}]}");
        // When the keyed reply's dst equals the source, the result is the empty string rather than
        // the unchanged text.
        assertEquals("", TranslateUtil.translateNew("hello", "zh"));
    }

    @Test
    public void filterReplacesEachSensitiveWordPerCharacter() {
        // Each matched character becomes one "*", so a four-letter word gives four stars and the
        // space stays.
        assertEquals("**** you", TranslateUtil.filterBadwords("fuck you"));
        // Words are found inside longer words and at every place, as in "noshithere" and
        // "shithead".
        assertEquals("no****here, ****head", TranslateUtil.filterBadwords("noshithere, shithead"));
        // Matching goes by character, so a two-character Chinese word gives two stars.
        assertEquals("你是**吗", TranslateUtil.filterBadwords("你是傻逼吗"));
        assertEquals("hello world", TranslateUtil.filterBadwords("hello world"));
    }
}
