/*
 * Wraps a response map on MapAccessor rather than the request base class. When lookup throws
 * ParamException, getCode returns -1 and getByteData returns null. setCode boxes the int under
 * "code", and setContent stores any object under "content".
 */
package app.request;

import sync.MapAccessor;
import sync.ParamException;

import java.util.Map;

public class ResponseParams extends MapAccessor {

    public ResponseParams(Map<String, Object> map) {
        super(map);
    }

    public static ResponseParams create(Map<String, Object> map) {
        return new ResponseParams(map);
    }

    public final int getCode() {
        try {
            return getInt("code");
        } catch (ParamException unused) {
            return -1;
        }
    }

    /**
     * The value is cast to byte[], so a value of any other type throws ClassCastException past the
     * catch.
     */
    public byte[] getByteData() {
        try {
            return (byte[]) get("byd");
        } catch (ParamException unused) {
            return null;
        }
    }

    public final ResponseParams setCode(int i) {
        return (ResponseParams) super.put("code", i);
    }

    public final ResponseParams setContent(Object obj) {
        return (ResponseParams) super.put("content", obj);
    }
}
