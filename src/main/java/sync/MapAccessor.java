package sync;

import java.util.Map;

/**
 * Typed reads and chained writes over a parameter map. A getter throws ParamException when the key
 * has no value; the number and boolean getters also read their value from its text.
 */
public class MapAccessor {
    protected final Map<String, Object> map;

    public MapAccessor(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String key) throws ParamException {
        Object value = map.get(key);
        if (value == null) {
            throw new ParamException(key + " is absent");
        }
        return value;
    }

    public int getInt(String key) throws ParamException {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    public long getLong(String key) throws ParamException {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    public boolean getBoolean(String key) throws ParamException {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    public MapAccessor put(String key, Object value) {
        map.put(key, value);
        return this;
    }
}
