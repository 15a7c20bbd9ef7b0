/*
 * Adds a keyword, a package name and an ad flag to the base fields. The string getters fall back
 * to an empty string, and isAd falls back to false, so an absent flag reads as false.
 */
package app.request;

import sync.ParamException;

import java.util.Map;

public class KwParams extends BaseParams {

    public KwParams(Map<String, Object> map) {
        super(map);
    }

    public static KwParams createKwParams(Map<String, Object> map) {
        return new KwParams(map);
    }

    public String getKw() {
        try {
            return (String) get("kw");
        } catch (ParamException unused) {
            return "";
        }
    }

    public String getPkg() {
        try {
            return (String) get("pkg");
        } catch (ParamException unused) {
            return "";
        }
    }

    public boolean isAd() {
        try {
            return getBoolean("ad");
        } catch (ParamException unused) {
            return false;
        }
    }
}
