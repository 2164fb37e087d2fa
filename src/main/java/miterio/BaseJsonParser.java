package miterio;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses UTF-8 JSON text. A text that fails to parse is logged and leaves the subclass's result
 * unset.
 */
public abstract class BaseJsonParser {

    public void parse(byte[] data) {
        try {
            parseResult(new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtil.warn("BaseJsonParser", "can't parse: " + e);
        }
    }

    protected abstract void parseResult(JSONObject result) throws AdException, JSONException;
}
