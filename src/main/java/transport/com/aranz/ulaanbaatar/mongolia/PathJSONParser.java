/*
 * Turns a Directions JSON answer into plain string maps. parse walks routes, then legs, then
 * steps. Each route's list starts with the first leg's distance and duration texts, followed by
 * the decoded points of every step of every leg, so positions 0 and 1 hold the summary and the
 * rest hold the line. Missing keys throw JSONException, and an empty "routes" array gives an empty
 * list.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a Directions answer into one list per route: {distance}, then {duration} of the first
 * leg, then {lat, lng} for each point of each step's encoded polyline, in order.
 */
public class PathJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            for (int j = 0; j < jLegs.length(); j++) {
                JSONObject leg = jLegs.getJSONObject(j);
                // Only the first leg supplies the summary; later legs add points but no distance
                // or duration, so a multi-leg route still shows the first leg's figures.
                if (j == 0) {
                    HashMap<String, String> distance = new HashMap<>();
                    distance.put("distance", leg.getJSONObject("distance").getString("text"));
                    path.add(distance);
                    HashMap<String, String> duration = new HashMap<>();
                    duration.put("duration", leg.getJSONObject("duration").getString("text"));
                    path.add(duration);
                }
                JSONArray jSteps = leg.getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    // Each step's string is decoded on its own, starting from zero, because every
                    // encoded string in this format starts from absolute coordinates.
                    path.addAll(decodePoly(polyline));
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /** Decodes the encoded polyline format: zigzag deltas of 1e-5 degrees in 5-bit chunks. */
    private List<HashMap<String, String>> decodePoly(String encoded) {
        List<HashMap<String, String>> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int c = 0; c < 2; c++) {
                int b, shift = 0, result = 0;
                do {
                    // Each character minus 63 is a 6-bit chunk. Its low 5 bits are data, placed
                    // least significant first, and the 0x20 bit says another chunk follows.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zigzag sign: an even result means plus half of it, an odd one a negative value.
                // For example, "A" gives b = 2, result 2, delta 1, and "@" gives b = 1, result 1,
                // delta ~0 = -1; that is plus or minus 0.00001 degree.
                delta[c] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // lat and lng are running sums, so each point is the previous one plus its delta, and
            // the first point of a string is its delta from 0, 0.
            lat += delta[0];
            lng += delta[1];
            HashMap<String, String> point = new HashMap<>();
            // Dividing by 1E5 turns the integer count back into degrees, so a sum of 4815690 is
            // stored as "48.1569".
            point.put("lat", Double.toString(lat / 1E5));
            point.put("lng", Double.toString(lng / 1E5));
            poly.add(point);
        }
        return poly;
    }
}
