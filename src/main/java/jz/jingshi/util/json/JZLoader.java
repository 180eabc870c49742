/*
 * Maps a JSON object onto a new bean by reflection. load creates the instance, walks its public
 * fields and works out each field's JSON key. It passes each key that is present to set, which
 * converts the value by field type and calls load again for nested beans and list items.
 */
package jz.jingshi.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Fills a JsonBean's public fields from a JSON object by name (or through getNameMap).
 * Supports String, int, double, nested JsonBean and List of JsonBean; a key that is absent
 * keeps the field's initial value.
 */
public final class JZLoader {

    /** A new instance of cls filled from json; never null. */
    public static <T extends JsonBean> T load(JSONObject json, Class<T> cls) {
        T bean;
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            // setAccessible lets a private no-argument constructor be used; a missing constructor
            // or a failed instantiation becomes IllegalArgumentException.
            c.setAccessible(true);
            bean = c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        // A null object yields a bean with its initial values, so an array entry that is not an
        // object becomes a default-filled bean rather than null.
        if (json == null) {
            return bean;
        }
        Map<String, String> names = bean.getNameMap();
        for (Field f : cls.getFields()) {
            int mod = f.getModifiers();
            // getFields includes inherited public fields; static and final ones are skipped as
            // they hold no per-instance data or cannot be set.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            String key = f.getName();
            if (names != null && names.containsKey(key)) {
                key = names.get(key);
            }
            if (!json.has(key)) {
                continue;
            }
            try {
                set(bean, f, json, key);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static void set(Object bean, Field f, JSONObject json, String key) throws IllegalAccessException {
        Class<?> type = f.getType();
        Object v = json.opt(key);
        if (type == String.class) {
            // String.valueOf turns any JSON value into text: the number 5 becomes "5" and JSON
            // null becomes "null".
            f.set(bean, String.valueOf(v));
        } else if (type == int.class) {
            // The field's current value is the fallback, so a non-numeric value such as "abc"
            // leaves it unchanged.
            f.setInt(bean, json.optInt(key, f.getInt(bean)));
        } else if (type == double.class) {
            f.setDouble(bean, json.optDouble(key, f.getDouble(bean)));
        } else if (JsonBean.class.isAssignableFrom(type)) {
            if (v instanceof JSONObject) {
                f.set(bean, load((JSONObject) v, (Class<? extends JsonBean>) type));
            }
        } else if (List.class.isAssignableFrom(type) && v instanceof JSONArray) {
            // The item class comes from the field's declared type argument, e.g. List<Item> gives
            // Item, so the field must be declared with one.
            Class<? extends JsonBean> item = (Class<? extends JsonBean>)
                    ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) v;
            List<Object> list = new LinkedList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(load(array.optJSONObject(i), item));
            }
            f.set(bean, list);
        }
    }
}
