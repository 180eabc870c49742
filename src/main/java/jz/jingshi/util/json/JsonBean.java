package jz.jingshi.util.json;

import java.util.Map;

/** An entity JZLoader fills from JSON. */
public interface JsonBean {
    /**
     * Renames: field name to JSON key, for fields whose name differs from the key.
     * null when every field is named as its key.
     */
    Map<String, String> getNameMap();
}
