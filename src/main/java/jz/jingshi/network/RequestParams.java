package jz.jingshi.network;

import java.util.HashMap;

/** Request parameters; a HashMap, so GetNetData's map form posts it. */
public class RequestParams extends HashMap<String, Object> {
    public void addParams(String key, Object value) {
        put(key, value);
    }
}
