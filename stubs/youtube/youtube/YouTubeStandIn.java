// Stand-in for the YouTube Data API, which can't be had here (see README); test code only.
// A loopback HTTP server answers /youtube/v3/search from stubs/youtube/videos.json, and a URL
// stream handler sends the app's https requests for www.googleapis.com to it, with the same path
// and query, so that the app's own URLs stay as they are.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YouTubeStandIn {

    // The port that requests for www.googleapis.com go to. A System property, because
    // java.net.URL's handler factory is set once per JVM while Robolectric loads this class once
    // per sandbox.
    public static final String PORT = "youtube.standin.port";

    private static final String ROUTED = "youtube.standin.routed";
    private static final String DATA = "stubs/youtube/videos.json";

    private static HttpServer server;

    /** Starts the server, once per class loader, and routes www.googleapis.com to it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/youtube/v3/search", YouTubeStandIn::search);
            server.start();
        }
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));

        if (System.getProperty(ROUTED) == null) {
            // Made before the factory is set, it keeps the JDK's own https handler.
            final URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if ("www.googleapis.com".equals(u.getHost())) {
                        return new URL("http://127.0.0.1:" + System.getProperty(PORT) + u.getFile()).openConnection();
                    }
                    return new URL(jdkHttps, u.toString()).openConnection();
                }
            });
            System.setProperty(ROUTED, "true");
        }
    }

    /**
     * The videos of the asked channelId, and when q is given those whose title holds it (any
     * case), newest publishedAt first, at most maxResults, in the API's shape.
     */
    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        String q = params.get("q");

        int status = 200;
        String body;
        try {
            JSONArray videos = new JSONArray(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
            List<JSONObject> kept = new ArrayList<>();
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                if (video.getString("channelId").equals(params.get("channelId"))
                        && (q == null || video.getString("title").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)))) {
                    kept.add(video);
                }
            }
            kept.sort(Comparator.comparing((JSONObject video) -> video.optString("publishedAt")).reversed());
            int maxResults = Integer.parseInt(params.getOrDefault("maxResults", "5"));

            JSONArray items = new JSONArray();
            for (JSONObject video : kept.subList(0, Math.min(maxResults, kept.size()))) {
                items.put(new JSONObject()
                        .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
                        .put("snippet", new JSONObject().put("title", video.getString("title"))
                                .put("publishedAt", video.getString("publishedAt"))
                                .put("channelId", video.getString("channelId"))));
            }
            body = new JSONObject().put("items", items).toString();
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            body = "{\"error\":{\"code\":400,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}}";
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
