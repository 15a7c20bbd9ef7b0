/*
 * Sends "mk" requests to ForegroundLaunch when the market version code is below 5100, and sends
 * every other request to a new DefaultRequestHandler. getMarketVersionCode reports 0 when neither
 * market package is found, so an absent market also takes the ForegroundLaunch path.
 */
package app.sync;

import android.content.Context;

import java.util.Map;

/**
 * Chooses the mk-specific workflow when the market version code is below 5100.
 */
public class MkRouteHandler implements RequestHandler {
    @Override
    public boolean routeQuery(Context context, Map<String, Object> params) {
        // The host is checked first, so the package manager is queried only for "mk" requests.
        if ("mk".equals(ParamAccessor.create(params).getHost())
                && AppVersionUtil.getMarketVersionCode(context) < 5100) {
            return ForegroundLaunch.handleQuery(context, params);
        }
        return new DefaultRequestHandler().routeQuery(context, params);
    }

    @Override
    public boolean routeCommand(Context context, Map<String, Object> params) {
        if ("mk".equals(ParamAccessor.create(params).getHost())
                && AppVersionUtil.getMarketVersionCode(context) < 5100) {
            return ForegroundLaunch.handleCommand(context, params);
        }
        return new DefaultRequestHandler().routeCommand(context, params);
    }
}
