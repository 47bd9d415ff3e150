package com.mellaren.of.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpRequest {

    /**
     * Asks the store's check-token address about a login: a GET of url with token, umid and sig
     * as query parameters. Returns the response body.
     */
    public static String getUid(String url, String token, String umid, String sig) throws IOException {
        String query = "token=" + URLEncoder.encode(token, "UTF-8")
                + "&umid=" + URLEncoder.encode(umid, "UTF-8")
                + "&sig=" + URLEncoder.encode(sig, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
        connection.setConnectTimeout(20 * 1000);
        connection.setReadTimeout(20 * 1000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
