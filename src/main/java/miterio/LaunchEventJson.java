/*
 * Builds a JSON object with one key, the tag, mapped to a time string.
 */
package miterio;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchEventJson {

    /**
     * {tag: time}, e.g. {"alt":"2026-12-17 08:00:00"} for a launch.
     */
    public static JSONObject buildLaunchEvent(String time, String tag) {
        JSONObject event = new JSONObject();
        try {
            event.put(tag, time);
        } catch (JSONException e) {
            Logger.warn("LaunchEventJson", "can't build the event: " + e);
        }
        return event;
    }
}
