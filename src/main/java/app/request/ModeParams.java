/*
 * Adds only a setter, which stores a mode string under "m" and returns put's result cast to
 * ModeParams.
 */
package app.request;

import java.util.Map;

public class ModeParams extends BaseParams {

    public ModeParams(Map<String, Object> map) {
        super(map);
    }

    public static ModeParams createModeParams(Map<String, Object> map) {
        return new ModeParams(map);
    }

    public ModeParams setM(String str) {
        return (ModeParams) put("m", str);
    }
}
