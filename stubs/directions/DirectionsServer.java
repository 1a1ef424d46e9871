// Stand-in for Google's Directions web service, which cannot be reached here: a small HTTP server
// written for this project. It serves GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng
// and answers in the Directions JSON layout: one route of one leg, a straight path from origin to
// destination sampled into SEGMENTS + 1 points (one step, encoded polyline), the great-circle
// distance, and the duration at SPEED_KMH. A missing or unreadable origin or destination answers
// {"status":"INVALID_REQUEST","routes":[]}, as the service does.
// Alone: java stubs/directions/DirectionsServer.java [port], then start the app with
// -DdirectionsUrl=http://127.0.0.1:<port>/maps/api/directions/json?
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DirectionsServer {

    public static final String PATH = "/maps/api/directions/json";
    public static final double SPEED_KMH = 60;
    public static final int SEGMENTS = 10;
    static final double EARTH_RADIUS_KM = 6371.0;

    /** Starts the service on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * Any key parameter is ignored, while the real service answers REQUEST_DENIED without a valid
     * key.
     */
    static String answer(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        // Only numeric lat,lng is read, so place names the real service geocodes answer
        // INVALID_REQUEST here.
        double[] from = latLng(params.get("origin"));
        double[] to = latLng(params.get("destination"));
        if (from == null || to == null) {
            return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
        }
        double km = greatCircleKm(from, to);
        long minutes = Math.round(km / SPEED_KMH * 60);
        StringBuilder points = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (int i = 0; i <= SEGMENTS; i++) {
            long lat = Math.round((from[0] + (to[0] - from[0]) * i / SEGMENTS) * 1e5);
            long lng = Math.round((from[1] + (to[1] - from[1]) * i / SEGMENTS) * 1e5);
            encode(lat - lastLat, points);
            encode(lng - lastLng, points);
            lastLat = lat;
            lastLng = lng;
        }
        // Duration text always says "hours", so it gives "0 hours 45 mins" or "1 hours", unlike
        // the service.
        return String.format(Locale.US, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{"
                        + "\"distance\":{\"text\":\"%.1f km\",\"value\":%d},"
                        + "\"duration\":{\"text\":\"%d hours %d mins\",\"value\":%d},"
                        + "\"steps\":[{\"polyline\":{\"points\":\"%s\"}}]}]}]}",
                km, Math.round(km * 1000), minutes / 60, minutes % 60, minutes * 60,
                points.toString().replace("\\", "\\\\"));
    }

    /** "lat,lng" as two numbers, or null when it is missing or unreadable. */
    static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Haversine distance between two lat,lng points, in km. */
    static double greatCircleKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }

    /** Appends one value in the encoded polyline format: zigzag, then 5-bit chunks plus 63. */
    static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Directions service: http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?");
    }
}
