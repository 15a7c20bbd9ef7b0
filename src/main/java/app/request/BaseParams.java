/*
 * Wraps a parameter map with getters and setters for the common request keys that subclasses
 * extend. Every getter turns a ParamException into an empty string, so an absent key reads the
 * same as an empty value. Every setter returns put's result cast to BaseParams.
 */
package app.request;

import app.sync.ParamAccessor;
import sync.ParamException;

import java.util.Map;

public class BaseParams extends ParamAccessor {

    public BaseParams(Map<String, Object> map) {
        super(map);
    }

    public static BaseParams create(Map<String, Object> map) {
        return new BaseParams(map);
    }

    /**
     * The String cast is not covered by the catch, so a value of another type throws
     * ClassCastException to the caller; the other getters here behave the same way.
     */
    public String getBasePkg() {
        try {
            return (String) get("base_pkg");
        } catch (ParamException unused) {
            return "";
        }
    }

    public String getEnterId() {
        try {
            return (String) get("enterId");
        } catch (ParamException unused) {
            return "";
        }
    }

    public String getEnterMod() {
        try {
            return (String) get("enterMod");
        } catch (ParamException unused) {
            return "";
        }
    }

    public String getEnterMod2() {
        try {
            return (String) get("enterMod2");
        } catch (ParamException unused) {
            return "";
        }
    }

    /**
     * The key is the hyphenated "Ext-Module", and lookups match it exactly.
     */
    public String getExtModule() {
        try {
            return (String) get("Ext-Module");
        } catch (ParamException unused) {
            return "";
        }
    }

    public String getGoback() {
        try {
            return (String) get("goback");
        } catch (ParamException unused) {
            return "";
        }
    }

    public BaseParams setBasePkg(String str) {
        return (BaseParams) put("base_pkg", str);
    }

    public BaseParams setEnterId(String str) {
        return (BaseParams) put("enterId", str);
    }

    public BaseParams setGoback(String str) {
        return (BaseParams) put("goback", str);
    }

    /**
     * Writes "secret" into the map; no getter here reads it back.
     */
    public BaseParams setSecret(String str) {
        return (BaseParams) put("secret", str);
    }

    /**
     * Although deprecated, it still writes "sgtp" into the map.
     */
    @Deprecated
    public BaseParams setSgtp(String str) {
        return (BaseParams) put("sgtp", str);
    }
}
