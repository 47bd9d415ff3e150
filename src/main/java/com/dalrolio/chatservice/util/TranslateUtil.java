/*
 * Translates chat text over HTTP and masks sensitive words. The target language comes from the
 * configured game language through the translate manager. A language containing "zh" with a
 * non-empty secret key goes to the keyed endpoint as a signed form POST. Any other language, or an
 * empty key, goes to the free endpoint as a GET. Bad-word filtering is a separate call.
 */
package com.dalrolio.chatservice.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrolio.chatservice.model.ConfigManager;
import com.dalrolio.chatservice.model.TranslateManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class TranslateUtil {

    /**
     * Returns the translation, or an empty string when the keyed service returns nothing usable.
     * Any exception, from network, parsing or config, returns msg unchanged.
     */
    public static String translateNew(String msg, String targetLang) {
        String translatedText = "";
        try {
            String dstLang = TranslateManager.getInstance().getTranslateLang(ConfigManager.getInstance().gameLang);

            List<BasicNameValuePair> params = new ArrayList<>();
            String md5 = null;

            // For example, "zh-CN" with a key set takes the keyed branch, while "en", or "zh-CN"
            // with an empty key, takes the free branch.
            if (dstLang.indexOf("zh") == -1 || ConfigManager.getInstance().translateSecretKey.equals("")) {
                //目标语言不是中文或没有配置翻译密钥时，使用免费的翻译接口
                String text = URLEncoder.encode(msg, "UTF-8");
                // Only msg is URL-encoded; the language code is only lowercased, so "EN" becomes
                // "langpair=autodetect|en".
                String urlStringFreeTranslate = ConfigManager.getInstance().freeTranslateUrl + "?q=" + text + "&langpair=autodetect|" + dstLang.toLowerCase();

                // 构造请求
                Request request = new Request.Builder()
                        .url(urlStringFreeTranslate)
                        .get()
                        .build();

                // 创建客户端并执行请求
                OkHttpClient client = new OkHttpClient();
                // The response is closed by try-with-resources; a non-2xx status throws and ends
                // up in the outer catch.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }

                    // 解析JSON响应
                    String body = response.body().string();
                    JsonObject root = JsonParser.parseString(body).getAsJsonObject();

                    // 检查API状态码
                    if (root.get("responseStatus").getAsInt() != 200) {
                        throw new IOException("API error: " + root.get("responseDetails").getAsString());
                    }

                    // 从matches中筛选最高质量翻译
                    JsonArray matches = root.getAsJsonArray("matches");
                    // Starting below zero lets the first match with any non-negative quality win.
                    // Strict ">" keeps the earliest of tied entries, so qualities 70, 85, 85 pick
                    // the second match.
                    double maxQuality = -1.0;
                    String bestTranslation = null;

                    for (int i = 0; i < matches.size(); i++) {
                        JsonObject match = matches.get(i).getAsJsonObject();
                        double quality = match.get("quality").getAsDouble();
                        if (quality > maxQuality) {
                            maxQuality = quality;
                            bestTranslation = match.get("translation").getAsString();
                        }
                    }

                    // 若无匹配结果，回退到responseData的翻译
                    if (bestTranslation == null) {
                        JsonObject responseData = root.get("responseData").getAsJsonObject();
                        translatedText = responseData.get("translatedText").getAsString();
                    }else {
                        translatedText = bestTranslation;
                    }
                }
            } else {
                //目标语言是中文且配置了翻译密钥时，使用密钥访问百度翻译接口
                BasicNameValuePair bsParamsTo = new BasicNameValuePair("to", "zh");
                BasicNameValuePair bsParamsFrom = new BasicNameValuePair("from", "auto");
                // The appid and salt literals here must equal those concatenated into the
                // signature, or the signature won't match the sent fields.
                BasicNameValuePair bsParamsAppId = new BasicNameValuePair("appid", "YOUR_BAIDU_APP_ID");
                BasicNameValuePair bsParamsQ = new BasicNameValuePair("q", msg);
                BasicNameValuePair bsParamsSalt = new BasicNameValuePair("salt", "1435660288");

                // 签名: MD5(appid + q + salt + 密钥)
                md5 = HeadPicUtil.MD5.stringMD5("YOUR_BAIDU_APP_ID" + msg + "1435660288" + ConfigManager.getInstance().translateSecretKey);
                BasicNameValuePair bsParamsSign = new BasicNameValuePair("sign", md5);
                params.add(bsParamsFrom);
                params.add(bsParamsTo);
                params.add(bsParamsAppId);
                params.add(bsParamsQ);
                params.add(bsParamsSalt);
                params.add(bsParamsSign);


                HttpParams httpParams = new BasicHttpParams();
                // Connection and socket read timeouts are each 20 seconds; a timeout throws and
                // returns msg.
                HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
                HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
                HttpClient client = new DefaultHttpClient(httpParams);
                String resultString;
                try {
                    HttpPost httpPost = new HttpPost(ConfigManager.getInstance().keyedTranslateUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse httpResponse = client.execute(httpPost);
                    HttpEntity entity = httpResponse.getEntity();
                    resultString = EntityUtils.toString(entity);
                } finally {
                    // Each call makes its own client: its connections are closed once read.
                    client.getConnectionManager().shutdown();
                }
                // Only the first trans_result entry is read. A missing trans_result makes
                // getJSONArray return null, so the isEmpty call throws and the outer catch returns
                // msg.
                JSONObject jsonObject = JSON.parseObject(resultString, JSONObject.class);
                if (!jsonObject.isEmpty()) {
                    JSONArray jsonArray = jsonObject.getJSONArray("trans_result");
                    if (!jsonArray.isEmpty()) {
                        JSONObject result = jsonArray.getJSONObject(0);
                        if (!result.isEmpty()) {
                            // When dst equals src, translatedText stays "", so the caller gets an
                            // empty string rather than the original text.
                            if (!result.getString("dst").equals(result.getString("src"))) {
                                translatedText = result.getString("dst");
                            }
                        }
                    }
                }

            }

            Log.d("TranslateManager", "translateNew: translateMsgRet" + translatedText);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback also covers a response without matches or responseStatus, since the
            // Gson getters then throw.
            return msg;
        }
        return translatedText;

    }


    /**
     * Each sensitive word found at the minimum match type is replaced with "*". The masked result
     * is logged before it is returned.
     */
    public static String filterBadwords(String msg) {
        String resultMsg = FilterWordsManager.replaceSensitiveWord(msg, FilterWordsManager.minMatchType, "*");
        Log.d("badwords", "resultMsg=" + resultMsg);
        return resultMsg;
    }

}
