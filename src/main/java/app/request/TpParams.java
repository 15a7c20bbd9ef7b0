/*
 * Adds only a setter, which stores a string under "tp"; unlike ModeParams.setM, it returns the
 * result typed as BaseParams.
 */
package app.request;

import java.util.Map;

public class TpParams extends BaseParams {

    public TpParams(Map<String, Object> map) {
        super(map);
    }

    public static TpParams createTpParams(Map<String, Object> map) {
        return new TpParams(map);
    }

    public BaseParams setTp(String str) {
        return (BaseParams) put("tp", str);
    }
}
