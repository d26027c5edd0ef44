// Stands in for the app's HTTPS backend: one in-memory server answering every API host by path.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** One endpoint: gets the call, returns the reply object (or throws Fail). */
    public interface Handler { JsonObject handle(Req r); }

    private record Route(Handler handler, boolean open) {}

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    public StubServer(Store store) { this.store = store; }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(new Store(Path.of("stubs/server/seed.json")));
        // Domains: one line each, kept in alphabetical order. A path can be registered only once.
        AccountApi.register(s);
        BuyApi.register(s);
        CashierApi.register(s);
        GoodsApi.register(s);
        MarketingApi.register(s);
        MemberApi.register(s);
        MerchantApi.register(s);
        PermissionApi.register(s);
        TransApi.register(s);
        s.start(System.getProperty("stub.ip", "127.0.0.1"), 443);
    }

    /** Registers a path that needs a valid session (loginName + operatorCode + token). */
    public void on(String path, Handler h) { add(path, h, false); }

    /** Registers a path called while logged out: no session check. */
    public void open(String path, Handler h) { add(path, h, true); }

    private void add(String path, Handler h, boolean open) {
        if (routes.putIfAbsent(path, new Route(h, open)) != null)
            throw new IllegalStateException("path registered twice: " + path);
    }

    /** "Sends" an SMS: there is no phone network, so it goes to the log. */
    public static void sms(String phone, String text) { System.out.println("SMS to " + phone + ": " + text); }

    /** Builds a JSON object from key/value pairs; values are JSON elements, numbers, booleans or text. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A code 1001 reply with the given extra fields. */
    public static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", 1001);
        return o;
    }

    void start(String ip, int port) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("stubs/server.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer hs = HttpsServer.create(new InetSocketAddress(ip, port), 0);
        hs.setHttpsConfigurator(new HttpsConfigurator(tls));
        hs.createContext("/", this::serve);
        // No executor: calls run one at a time, so the Store needs no locking.
        hs.start();
        System.out.println("stub server on https://" + ip + ":" + port);
    }

    private void serve(HttpExchange ex) throws IOException {
        // Raw text, not getPath(): a path starting "//x/..." would parse "x" as a host.
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
        System.out.println(ex.getRequestMethod() + " " + path);
        Route route = routes.get(path);
        int status = 200;
        byte[] out = new byte[0];
        if (route == null) {
            status = 404;
        } else {
            JsonObject reply;
            try {
                Req r = new Req(path, formData(new String(ex.getRequestBody().readAllBytes(), UTF_8)), store);
                if (!route.open()) {
                    r.checkSession();
                    // Every domain's paths belong to an app module; the operator needs it on (1009).
                    String mod = PermissionApi.module(path);
                    if (mod != null) r.permit(mod);
                }
                reply = route.handler().handle(r);
            } catch (Fail f) {
                reply = obj("code", f.code, "msgCN", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = null;
                status = 500;
            }
            if (reply != null) out = reply.toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The form field "data" parsed as a JSON object; empty when absent. */
    private static JsonObject formData(String body) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), UTF_8).equals("data"))
                return JsonParser.parseString(URLDecoder.decode(pair.substring(eq + 1), UTF_8)).getAsJsonObject();
        }
        return new JsonObject();
    }
}
