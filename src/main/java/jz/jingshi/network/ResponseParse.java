package jz.jingshi.network;

import org.json.JSONException;
import org.json.JSONObject;

/** One response body: its text and, when it is a JSON object, that object. */
public class ResponseParse {
    private final String body;
    private final JSONObject json;

    public ResponseParse(String body) {
        this.body = body;
        JSONObject o = null;
        try {
            o = new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            // not a JSON object
        }
        json = o;
    }

    public boolean typeIsJsonObject() {
        return json != null;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public String getStringObject() {
        return body;
    }
}
