package app.sync;

import java.util.Map;

import sync.MapAccessor;

/**
 * The request parameter map the app/request parameter classes build on.
 */
public class ParamAccessor extends MapAccessor {
    public ParamAccessor(Map<String, Object> map) {
        super(map);
    }
}
