/*
 * Adds an atd flag and a package name to the id fields; a ParamException on lookup yields false or
 * an empty string.
 */
package app.request;

import sync.ParamException;

import java.util.Map;

public class AtdParams extends IdParams {

    public AtdParams(Map<String, Object> map) {
        super(map);
    }

    public static AtdParams createAtdParams(Map<String, Object> map) {
        return new AtdParams(map);
    }

    public boolean isAtd() {
        try {
            return getBoolean("atd");
        } catch (ParamException unused) {
            return false;
        }
    }

    /**
     * A non-String value under "pkg" throws ClassCastException, which the catch does not handle.
     */
    public String getPkg() {
        try {
            return (String) get("pkg");
        } catch (ParamException unused) {
            return "";
        }
    }
}
