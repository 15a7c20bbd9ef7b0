/*
 * Copies a string map into a new JSONObject; null or empty input returns an empty object.
 */
package app.tracking;

import java.util.Map;

import org.json.JSONObject;

public class JsonConverter {

    public static JSONObject toJson(Map<String, String> source) {
        JSONObject json = new JSONObject();
        if (source == null || source.isEmpty()) {
            return json;
        }
        try {
            for (String key : source.keySet()) {
                json.put(key, source.get(key));
            }
        } catch (Exception e) {
            // A failure part-way through is logged, and the entries put before it are still
            // returned.
            TrackLog.error("CastUtil", () -> e.toString());
        }
        return json;
    }
}
