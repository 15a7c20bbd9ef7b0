/*
 * Adds a package name and an integer type to the id fields; getType returns -1 on a
 * ParamException, so -1 also stands for an absent type.
 */
package app.request;

import sync.ParamException;

import java.util.Map;

public class PkgTypeParams extends IdParams {

    public PkgTypeParams(Map<String, Object> map) {
        super(map);
    }

    public static PkgTypeParams createPkgTypeParams(Map<String, Object> map) {
        return new PkgTypeParams(map);
    }

    public String getPkg() {
        try {
            return (String) get("pkg");
        } catch (ParamException unused) {
            return "";
        }
    }

    public int getType() {
        try {
            return getInt("type");
        } catch (ParamException unused) {
            return -1;
        }
    }
}
