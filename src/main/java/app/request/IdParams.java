/*
 * Adds a numeric id to the base fields; getId returns -1 when lookup throws ParamException or the
 * value fails number parsing.
 */
package app.request;

import sync.ParamException;

import java.util.Map;

public class IdParams extends BaseParams {

    public IdParams(Map<String, Object> map) {
        super(map);
    }

    public static IdParams createIdParams(Map<String, Object> map) {
        return new IdParams(map);
    }

    public long getId() {
        try {
            return getLong("id");
        } catch (ParamException | NumberFormatException unused) {
            return -1;
        }
    }
}
