/*
 * Stand-in for the app's ad server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers the paths the app posts to, from the apps in apps.tsv and the counts it keeps, and
 * serves a plain placeholder image for each icon and ad image it names.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    static final AtomicInteger randomRequests = new AtomicInteger();
    public static final List<String[]> apps = new ArrayList<>();
    static final Random random = new Random();
    static HttpServer server;

    private AdServer() {
    }

    /** Starts the server once on a free port and returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            readApps();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", AdServer::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    static void readApps() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                AdServer.class.getResourceAsStream("apps.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.isEmpty()) {
                    apps.add(line.split("\t"));
                }
            }
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (name.endsWith(".png")) {
                reply(exchange, "image/png", image(path.startsWith("/icon/") ? 96 : 480, name));
                return;
            }
            String packageName = form(exchange).get("packagename");
            JSONObject answer;
            switch (name) {
                case "updatedownloadcount.php":
                    answer = new JSONObject().put("success", 1).put("count", downloads.merge(packageName, 1, Integer::sum));
                    break;
                case "updateclickcount_native.php":
                    answer = new JSONObject().put("success", 1).put("count", clicks.merge(packageName, 1, Integer::sum));
                    break;
                case "getalladsnew.php":
                    JSONArray data = new JSONArray();
                    for (String[] app : others(packageName)) {
                        data.put(new JSONObject().put("app_name", app[1]).put("package_name", app[0])
                                .put("app_desc", app[2]).put("app_icon", base(exchange) + "/icon/" + app[0] + ".png"));
                    }
                    answer = new JSONObject().put("success", 1).put("data", data);
                    break;
                case "interad_random.php":
                    randomRequests.incrementAndGet();
                    // falls through: answered as interad.php, with a random app
                case "interad.php":
                    List<String[]> candidates = others(packageName);
                    JSONArray ads = new JSONArray();
                    if (!candidates.isEmpty()) {
                        // interad.php gives the first app; the random one another than the app it is sent.
                        String[] app = name.equals("interad.php") ? candidates.get(0)
                                : candidates.get(random.nextInt(candidates.size()));
                        ads.put(new JSONObject().put("app_package", app[0]).put("app_name", app[1]).put("app_desc", app[2])
                                .put("app_img", base(exchange) + "/img/" + app[0] + ".png")
                                .put("app_img_native", base(exchange) + "/native/" + app[0] + ".png")
                                .put("refresh_rate", Integer.parseInt(app[3])));
                    }
                    answer = new JSONObject().put("status", ads.length() > 0 ? 1 : 0).put("interads", ads)
                            .put("message", ads.length() > 0 ? "" : "no ad");
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            reply(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The apps of the data file other than the one that asks. */
    static List<String[]> others(String packageName) {
        List<String[]> result = new ArrayList<>();
        for (String[] app : apps) {
            if (!app[0].equals(packageName)) {
                result.add(app);
            }
        }
        return result;
    }

    static String base(HttpExchange exchange) {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> values = new ConcurrentHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** A square of one colour, taken from the name so that each app's image differs. */
    static byte[] image(int side, String name) throws IOException {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** How often the server counted a download or a click of the package, or ("random") was asked for a random inter ad. */
    public static int count(String kind, String packageName) {
        if (kind.equals("random")) {
            return randomRequests.get();
        }
        return (kind.equals("download") ? downloads : clicks).getOrDefault(packageName, 0);
    }
}
