/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (an ephemeral port) that serves the endpoints the app's jobs call, each computed
 * from the request and the data it keeps in memory (seeded from the JSON files in seed/).
 * Every reply is the envelope {"code", "msg", "data"}; success is 200. start() points the app
 * at it through the system property that RetrofitHelper reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendStub {

    public static final int OK = 200;

    /** What an endpoint does with a call: returns the reply's data, or throws a Refusal. */
    public interface Route {
        Object handle(Call call) throws Refusal;
    }

    /** A refused call: the reply carries this code and message instead of 200. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A whole reply object, sent as it is (for replies that are not wrapped in "data"). */
    public static class Reply {
        final JsonObject json;

        public Reply(String msg, Object data) {
            json = new JsonObject();
            json.addProperty("code", OK);
            json.addProperty("msg", msg);
            json.add("data", GSON.toJsonTree(data));
        }

        public Reply add(String name, Object value) {
            json.add(name, GSON.toJsonTree(value));
            return this;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public BackendStub() {
        CoreApi.install(this);
        UserApi.install(this);
        WalletApi.install(this);
        HandmadeApi.install(this);
        CostApi.install(this);
        OrderApi.install(this);
        AuthApi.install(this);
        BusinessApi.install(this);
        MeApi.install(this);
        HomeApi.install(this);
    }

    /** Starts on an ephemeral port of 127.0.0.1 and points the app at it. */
    public static BackendStub start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0: any free one), as after a server restart. */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        System.setProperty("downcc.url.base", stub.url());
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                throw new Refusal(404, "接口不存在");
            }
            Object data = route.handle(call);
            reply = data instanceof Reply ? ((Reply) data).json : new Reply("操作成功", data).json;
        } catch (Refusal refusal) {
            reply = new JsonObject();
            reply.addProperty("code", refusal.code);
            reply.addProperty("msg", refusal.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误: " + e);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The reply data of an element kept in the store, as the app's beans read it. */
    public static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }
}
