/*
 * Part of the backend stand-in (see BackendStub): one request as an endpoint reads it — the
 * query and form parameters, the JSON or text body, a multipart file, and the driver its token names.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    private final BackendStub stub;
    private final Map<String, String> query = new HashMap<>();
    public final byte[] body;
    public final String contentType;
    public final String token;

    Call(BackendStub stub, HttpExchange exchange, byte[] body) throws UnsupportedEncodingException {
        this.stub = stub;
        this.body = body;
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.token = exchange.getRequestHeaders().getFirst("token");
        readPairs(exchange.getRequestURI().getRawQuery());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            readPairs(text());
        }
    }

    private void readPairs(String raw) throws UnsupportedEncodingException {
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** A query or form parameter, or null. */
    public String q(String name) {
        return query.get(name);
    }

    public int qInt(String name, int def) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON object body (an empty object when there is none). */
    public JsonObject json() {
        JsonElement element = body.length == 0 ? null : JsonParser.parseString(text());
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The driver the request's token belongs to; refused without a valid one. */
    public JsonObject user() throws BackendStub.Refusal {
        JsonObject user = token == null ? null
                : stub.store.first("users", u -> token.equals(Store.text(u, "token")));
        if (user == null) {
            throw new BackendStub.Refusal(401, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The bytes of the first file part of a multipart body, or null. */
    public byte[] multipartFile() {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("filename=")) {
                byte[] file = new byte[next - 2 - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, file, 0, file.length);
                return file;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
