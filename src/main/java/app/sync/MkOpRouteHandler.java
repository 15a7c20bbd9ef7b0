/*
 * Routes requests for the "mk_op" host according to the version code of
 * KnownPackages.getMkOpPackage. Below 2000000, queries go through MarketRequestRouter and commands
 * are refused. At or above 2000000, and for every other host, a new DefaultRequestHandler handles
 * the call.
 */
package app.sync;

import android.content.Context;

import java.util.Map;

/**
 * Routes mk_op requests through the market request router while the mk_op package version code is below 2000000.
 */
public class MkOpRouteHandler implements RequestHandler {
    @Override
    public boolean routeQuery(Context context, Map<String, Object> params) {
        if ("mk_op".equals(ParamAccessor.create(params).getHost())) {
            int version = AppVersionUtil.getPackageVersionCode(context, KnownPackages.getMkOpPackage());
            // A package that is not installed reads as 0, so it also takes this branch.
            if (version < 2000000) {
                return MarketRequestRouter.isRequestSupported(context, params);
            }
        }
        return new DefaultRequestHandler().routeQuery(context, params);
    }

    @Override
    public boolean routeCommand(Context context, Map<String, Object> params) {
        if ("mk_op".equals(ParamAccessor.create(params).getHost())) {
            int version = AppVersionUtil.getPackageVersionCode(context, KnownPackages.getMkOpPackage());
            if (version < 2000000) {
                // The command is reported as not handled, and it is not forwarded to the default
                // handler.
                return false;
            }
        }
        return new DefaultRequestHandler().routeCommand(context, params);
    }
}
