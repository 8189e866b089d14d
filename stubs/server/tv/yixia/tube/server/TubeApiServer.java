// Stand-in for the app's API server. JDK HttpsServer on 127.0.0.1 serving the endpoints of
// tv.yixia.tube.api.ApiUrls from api-data.json (beside this file): it checks the Sign header as
// RequestSigner makes it, takes JSON or AcosUtil-encrypted bodies and answers the same way, in the
// envelope {"code","msg","time","data"}. Also serves /img/<name>.png as a solid placeholder, and
// /watch?v=<ytb_id>, the play page that the player's PlayerHelper reads the streams from.
//
// Use: TubeApiServer server = TubeApiServer.start(); (before the app's ApiUrls is first loaded)
// ... server.stop(); start() sets the system property "tube.api.host" that HostProvider reads.
// TLS uses the key that the build makes (pom.xml, api-server-certificate): the PKCS12 file named by
// the system property "tube.api.keystore"; the tests' JVM trusts its certificate.
package tv.yixia.tube.server;

import com.acos.utils.AcosUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.OpenSSLProvider;

public final class TubeApiServer {

    public static final String HOST_PROPERTY = "tube.api.host";
    private static final String DATA = "stubs/server/tv/yixia/tube/server/api-data.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> playErrors = Collections.synchronizedList(new ArrayList<String>());
    private volatile String signSecret = "YOUR_SIGN_SECRET";
    private volatile int pageSize = 10;
    private int failCount;
    private int failStatus;
    private int delayCount;
    private long delayMillis;

    /**
     * Binds 127.0.0.1 on a free port, or on the port an earlier start in this JVM chose (the app
     * reads the host once per class loader), and points "tube.api.host" at it.
     */
    public static TubeApiServer start() throws IOException {
        String prior = System.getProperty(HOST_PROPERTY, "");
        int port = prior.startsWith("127.0.0.1:") ? Integer.parseInt(prior.substring(10)) : 0;
        TubeApiServer api = new TubeApiServer(port);
        System.setProperty(HOST_PROPERTY, api.hostPort());
        return api;
    }

    private TubeApiServer(int port) throws IOException {
        InputStream in = TubeApiServer.class.getResourceAsStream("api-data.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(new File(DATA).toPath());
        data = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tube-api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    private static SSLContext tls() throws IOException {
        char[] password = "tube-api".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("tube.api.keystore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            // Conscrypt's TLS, as the app's: Robolectric puts Conscrypt first among the providers
            // during each test, and the JDK's own TLS then fails to start its handshakes.
            SSLContext context = SSLContext.getInstance("TLS", new OpenSSLProvider());
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "127.0.0.1:port", the value of "tube.api.host". */
    public String hostPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://" + hostPort() + "/";
    }

    /** Each request received, as "path content-type", oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The video ids reported to v1/play/error, oldest first. */
    public List<String> playErrors() {
        return new ArrayList<>(playErrors);
    }

    /** The next count requests get this HTTP status; 0 drops the connection without an answer. */
    public synchronized void failNext(int count, int status) {
        failCount = count;
        failStatus = status;
    }

    /** The next count requests are answered after millis. */
    public synchronized void delayNext(int count, long millis) {
        delayCount = count;
        delayMillis = millis;
    }

    /** How many videos a page holds (10 unless a test says otherwise). */
    public void setPageSize(int size) {
        pageSize = size;
    }

    /** The secret the Sign header is checked with; any other than the app's refuses every call. */
    public void setSignSecret(String secret) {
        signSecret = secret;
    }

    /** Sets a number of the update record that v1/update answers with: "version" or "update_mode". */
    public void setUpdate(String field, long value) {
        data.getAsJsonObject("update").addProperty(field, value);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        requests.add(path + " " + type);
        if (path.startsWith("/img/")) {
            sendImage(ex, path);
            return;
        }
        if (path.equals("/watch")) {
            sendPlayPage(ex, ex.getRequestURI().getQuery());
            return;
        }
        int status;
        long delay;
        synchronized (this) {
            status = failCount > 0 ? failStatus : 200;
            failCount = Math.max(0, failCount - 1);
            delay = delayCount > 0 ? delayMillis : 0;
            delayCount = Math.max(0, delayCount - 1);
        }
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (status == 0) {
            ex.close();
            return;
        }
        byte[] raw = readAll(ex.getRequestBody());
        boolean encrypted = "application/octet-stream".equals(type);
        String body = encrypted ? AcosUtil.decrypt(raw) : new String(raw, StandardCharsets.UTF_8);
        JsonObject answer;
        if (status != 200) {
            answer = envelope(status, "failed", null);
        } else if (!sign(body).equals(ex.getRequestHeaders().getFirst("Sign"))) {
            status = 403;
            answer = envelope(403, "sign mismatch", null);
        } else {
            JsonElement params = JsonParser.parseString(body).getAsJsonObject().get("params");
            answer = answer(path, params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            if (answer == null) {
                status = 404;
                answer = envelope(404, "no such api", null);
            }
        }
        String text = answer.toString().replace("{host}", hostPort());
        byte[] out = encrypted ? AcosUtil.encryption(text) : text.getBytes(StandardCharsets.UTF_8);
        send(ex, status, encrypted ? "application/octet-stream" : "application/json; charset=utf-8", out);
    }

    /** The data for one call, or null for an unknown path. */
    private JsonObject answer(String path, JsonObject params) {
        JsonObject result = new JsonObject();
        switch (path) {
            case "/v1/rec/feed":
                return page(videos(null, null, null), params);
            case "/v1/cate/feed":
                return page(videos(str(params, "cate_id"), null, null), params);
            case "/v1/search/list":
                return page(videos(null, str(params, "keyword"), null), params);
            case "/v1/video/relate":
                JsonObject video = find(str(params, "video_id"));
                String cate = video == null ? "-" : video.get("cate_id").getAsString();
                return page(videos(cate, null, str(params, "video_id")), new JsonObject());
            case "/v1/cate/list":
                result.add("list", data.get("categories"));
                return envelope(200, "ok", result);
            case "/v1/play/error":
                playErrors.add(str(params, "video_id"));
                return envelope(200, "ok", result);
            case "/v1/update":
                result.add("info", data.get("update"));
                return envelope(200, "ok", result);
            default:
                return null;
        }
    }

    /** Videos of a category (or all), with the keyword in their title, less one id. */
    private JsonArray videos(String cateId, String keyword, String exceptId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (cateId != null && !cateId.equals(v.get("cate_id").getAsString())) continue;
            if (exceptId != null && exceptId.equals(v.get("video_id").getAsString())) continue;
            if (keyword != null && !v.get("title").getAsString().toLowerCase(Locale.US)
                    .contains(keyword.toLowerCase(Locale.US))) continue;
            list.add(v);
        }
        return list;
    }

    /** pageSize videos from the offset in "token"; the next token, or "" after the last page. */
    private JsonObject page(JsonArray all, JsonObject params) {
        String token = str(params, "token");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("token", from + pageSize < all.size() ? String.valueOf(from + pageSize) : "");
        return envelope(200, "ok", result);
    }

    private JsonObject find(String videoId) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("video_id").getAsString().equals(videoId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject envelope(int code, String msg, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(code == 200 ? 0 : code));
        o.addProperty("msg", msg);
        o.addProperty("time", System.currentTimeMillis() / 1000);
        if (result != null) o.add("data", result);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** As RequestSigner: MD5 hex of body + secret, characters 2 to 22, lower case. */
    private String sign(String body) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((body + signSecret).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.substring(2, 22);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The play page of the video whose ytb_id is v: one stream a line, "format-id extension
     * resolution url", from the video's own "streams" or the default list; 404 for no such video.
     */
    private void sendPlayPage(HttpExchange ex, String query) throws IOException {
        String ytbId = query != null && query.startsWith("v=") ? query.substring(2) : "";
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (!ytbId.equals(str(video.getAsJsonObject("ytb"), "ytb_id"))) continue;
            JsonArray streams = video.has("streams") ? video.getAsJsonArray("streams") : data.getAsJsonArray("streams");
            StringBuilder page = new StringBuilder();
            for (JsonElement s : streams) {
                JsonObject stream = s.getAsJsonObject();
                page.append(str(stream, "id")).append(' ').append(str(stream, "ext")).append(' ')
                        .append(str(stream, "res")).append(" https://").append(hostPort()).append("/stream/")
                        .append(ytbId).append('/').append(str(stream, "id")).append('.').append(str(stream, "ext")).append('\n');
            }
            send(ex, 200, "text/plain; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    /** A 160x90 PNG in one colour taken from the name. */
    private void sendImage(HttpExchange ex, String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
