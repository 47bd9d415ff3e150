// Stand-in for the outside services the platform layer calls over HTTP (no store, translation
// service or network behind it): the store's token check, the free translation service and the
// keyed one, on one small HTTP server on 127.0.0.1. It keeps each request it gets and answers from
// what it is sent. Its "translation" only marks the text with the target language, as "[fr] text".
// As a proxy it also opens a tunnel for https, and serves the request inside it over TLS with the
// key of the JVM's javax.net.ssl.keyStore (the build makes one for the hosts that the code names).
package services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class OutsideServices {

    public static final String TOKEN_CHECK_PATH = "/api/cp/checkToken";
    public static final String FREE_TRANSLATE_PATH = "/get";
    public static final String KEYED_TRANSLATE_PATH = "/api/trans/vip/translate";

    /** Each request: its parameters, with its "host" and "path". */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private final ServerSocket server;
    private final String translateSecretKey;

    /**
     * Starts on the given port of 127.0.0.1 (0: any free one); the keyed service signs with
     * translateSecretKey. A plain socket server, since the JDK's HttpServer refuses the "|" that the
     * free service's requests carry unencoded.
     */
    public OutsideServices(int port, String translateSecretKey) throws IOException {
        this.translateSecretKey = translateSecretKey;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(this::serve, "OutsideServices");
        serving.setDaemon(true);
        serving.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The base address, such as http://127.0.0.1:8080. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing only ends the serving thread
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket connection = server.accept()) {
                Socket exchange = connection;
                Map<String, String> request = read(exchange.getInputStream());
                if (request.get("method").equals("CONNECT")) {
                    exchange.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                            .createSocket(connection, null, connection.getPort(), true);
                    tls.setUseClientMode(false);
                    exchange = tls;
                    request = read(exchange.getInputStream());
                    request.put("scheme", "https");
                }
                requests.add(request);
                JsonObject answer = answer(request);
                byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = exchange.getOutputStream();
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a closed server ends the loop; a broken or malformed request is dropped
            }
        }
    }

    /** The answer to one request, by its path; null for an unknown path. */
    protected JsonObject answer(Map<String, String> request) {
        switch (request.get("path")) {
            case TOKEN_CHECK_PATH:
                return checkToken(request);
            case FREE_TRANSLATE_PATH:
                return translateFree(request);
            case KEYED_TRANSLATE_PATH:
                return translateKeyed(request);
            default:
                return null;
        }
    }

    /** Reads one request: its method, its target's path, its query and form parameters, and its Host. */
    private static Map<String, String> read(InputStream in) throws IOException {
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> request = new LinkedHashMap<>();
        request.put("method", requestLine[0]);
        int contentLength = 0;
        for (String header; !(header = readLine(in)).isEmpty(); ) {
            int colon = header.indexOf(':');
            String name = header.substring(0, colon).trim();
            String value = header.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Host")) {
                request.put("host", value.replaceFirst(":\\d+$", ""));
            } else if (name.equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(value);
            }
        }
        // Through a proxy the target comes in absolute form: http://host/path?query
        String target = requestLine[1].replaceFirst("^[a-zA-Z]+://[^/]*", "");
        int question = target.indexOf('?');
        request.put("path", question < 0 ? target : target.substring(0, question));
        if (question >= 0) {
            parseForm(target.substring(question + 1), request);
        }
        parseForm(new String(in.readNBytes(contentLength), StandardCharsets.UTF_8), request);
        return request;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The store's token check: it knows the login of any token signed with a sig. */
    private JsonObject checkToken(Map<String, String> request) {
        String umid = request.getOrDefault("umid", "");
        boolean known = !request.getOrDefault("token", "").isEmpty() && !umid.isEmpty()
                && !request.getOrDefault("sig", "").isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("msg_code", known ? "200" : "400");
        answer.addProperty("umid", umid);
        return answer;
    }

    /** The free service: q in the target language of langpair ("source|target"). */
    private JsonObject translateFree(Map<String, String> request) {
        String q = request.getOrDefault("q", "");
        String langpair = request.getOrDefault("langpair", "");
        JsonObject answer = new JsonObject();
        JsonObject responseData = new JsonObject();
        JsonArray matches = new JsonArray();
        if (q.trim().isEmpty()) {
            answer.addProperty("responseStatus", 403);
            answer.addProperty("responseDetails", "NO QUERY SPECIFIED");
            responseData.addProperty("translatedText", "");
        } else {
            String translation = mark(langpair.substring(langpair.indexOf('|') + 1), q);
            answer.addProperty("responseStatus", 200);
            answer.addProperty("responseDetails", "");
            responseData.addProperty("translatedText", translation);
            JsonObject match = new JsonObject();
            match.addProperty("translation", translation);
            match.addProperty("quality", 100);
            matches.add(match);
        }
        answer.add("responseData", responseData);
        answer.add("matches", matches);
        return answer;
    }

    /** The keyed service: q in the language "to", when sign is MD5(appid + q + salt + secret key). */
    private JsonObject translateKeyed(Map<String, String> request) {
        String q = request.getOrDefault("q", "");
        String expected = md5(request.getOrDefault("appid", "") + q + request.getOrDefault("salt", "")
                + translateSecretKey);
        JsonObject answer = new JsonObject();
        if (!expected.equals(request.get("sign"))) {
            answer.addProperty("error_code", "54001");
            answer.addProperty("error_msg", "Invalid Sign");
            return answer;
        }
        String to = request.getOrDefault("to", "");
        answer.addProperty("from", request.getOrDefault("from", ""));
        answer.addProperty("to", to);
        JsonObject result = new JsonObject();
        result.addProperty("src", q);
        result.addProperty("dst", mark(to, q));
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("trans_result", results);
        return answer;
    }

    private static String mark(String language, String text) {
        return "[" + language + "] " + text;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
