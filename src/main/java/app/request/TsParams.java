/*
 * Adds reads and writes for the ts and src keys and a write-only ck key; its getters return an
 * empty string when lookup throws ParamException.
 */
package app.request;

import sync.ParamException;

import java.util.Map;

public class TsParams extends BaseParams {


    public TsParams(Map<String, Object> map) {
        super(map);
    }

    public static TsParams createTsParams(Map<String, Object> map) {
        return new TsParams(map);
    }

    public String getTs() {
        try {
            return (String) get("ts");
        } catch (ParamException unused) {
            return "";
        }
    }

    public TsParams setCk(String str) {
        return (TsParams) put("ck", str);
    }

    public TsParams setSrc(String str) {
        return (TsParams) put("src", str);
    }

    /**
     * String.valueOf turns a null argument into the text "null", so getTs then returns "null"
     * rather than an empty string.
     */
    public TsParams setTs(String str) {
        return (TsParams) put("ts", String.valueOf(str));
    }

    public String getSrc() {
        try {
            return (String) get("src");
        } catch (ParamException unused) {
            return "";
        }
    }
}
