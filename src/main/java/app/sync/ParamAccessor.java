package app.sync;

import java.util.Map;

import sync.MapAccessor;
import sync.ParamException;

/**
 * The request parameter map the app/request parameter classes build on. The scheme, host and path
 * of a request sit in the same flat map as its other params; getters return an empty string when
 * the key is absent.
 */
public class ParamAccessor extends MapAccessor {
    public ParamAccessor(Map<String, Object> map) {
        super(map);
    }

    public static ParamAccessor create(Map<String, Object> map) {
        return new ParamAccessor(map);
    }

    public String getScheme() {
        return getString("scheme");
    }

    public String getHost() {
        return getString("host");
    }

    public String getPath() {
        return getString("path");
    }

    /** The whole parameter map, routing keys included. */
    public Map<String, Object> getParams() {
        return map;
    }

    public ParamAccessor setPath(String str) {
        return (ParamAccessor) put("path", str);
    }

    private String getString(String key) {
        try {
            return (String) get(key);
        } catch (ParamException unused) {
            return "";
        }
    }
}
