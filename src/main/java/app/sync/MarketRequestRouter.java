package app.sync;

import android.content.Context;

import app.request.AtdParams;
import app.request.KwParams;

import java.util.Map;

/**
 * Hands /dt, /search and /home requests over to the market when it is installed.
 */
public class MarketRequestRouter {

    /**
     * Maps an enter id value to the code passed to the market.
     *
     * @param category
     *      the enter id of the request
     * @return the mapped code; unknown values map to 1607
     */
    public static int mapRequestCode(String category) {
        int code = 1607;

        if ("4".equals(category)) {
            code = 1607;
        } else if ("6".equals(category)) {
            code = 1609;
        } else if ("8".equals(category)) {
            code = 1611;
        } else if ("7".equals(category)) {
            code = 1610;
        } else if ("5".equals(category)) {
            code = 1608;
        }

        return code;
    }
    /**
     * Checks whether the market can handle the given path: any path from version code 2000000 on,
     * otherwise only the known route paths.
     *
     * @param context
     * @param path
     *          the initial path from the request
     * @return true if the market can handle the path
     */
    public static boolean isMarketAvailable(Context context, String path) {
        boolean result = false;

        if (PackageVersionUtil.isPackageVersionAtLeast(context, KnownPackages.decode("Y29tLm9uZXBsdXMubWFya2V0"),
                2000000)) {
            result = true;
        } else if (PackageVersionUtil.isPackageVersionAtLeast(context, KnownPackages.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
            String[] paths = PackageVersionUtil.routePaths;
            int count = paths.length;

            for (int i = 0; i < count; ++i) {
                String s = paths[i];
                if (s.equals(path)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Checks if the request is handled by the market.
     *
     * @param context
     *          the source context
     * @return true if it was handled
     */
    public static boolean isRequestSupported(Context context,Map<String, Object> params) {
        return routeRequest(context,params);
    }


    /**
     * Passes the request to the market according to its path and params.
     *
     * @param context
     *      the context from which to launch
     * @return true if the request was handled
     */
    public static boolean routeRequest(Context context,Map<String, Object> params) {
        boolean handled = false;
        ParamAccessor accessor = ParamAccessor.create(params);
        String pathStr = accessor.getPath();

        if (pathStr.equals("/dt")) {
            AtdParams p = AtdParams.create6(accessor.getParams());
            if (PackageVersionUtil.isPackageVersionAtLeast(context, KnownPackages.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
                long id = p.getId();
                String pkg = p.getPkg();

                boolean install = p.isInstall();
                boolean goback = "1".equals(p.getGoback());
                int enterId = mapRequestCode(p.getEnterId());

                if (id > 0) {
                    handled = MarketLauncher.openDetailById(context, id, install, goback, enterId);
                } else if (!StringUtil.isNullOrEmpty(pkg)) {
                    handled = MarketLauncher.openDetailByPkg(context, pkg, install, goback, enterId);
                }
            }
        }

        if (pathStr.equals("/search")) {
            KwParams p = KwParams.create7(accessor.getParams());
            if (PackageVersionUtil.isPackageVersionAtLeast(context, KnownPackages.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
                String keyword = p.getKw();
                String pkg = p.getPkg();
                int enterId = mapRequestCode(p.getEnterId());
                handled = MarketLauncher.openSearch(context, keyword, pkg, enterId);
            }
        }

        if (pathStr.equals("/home") &&
                PackageVersionUtil.isPackageVersionAtLeast(context, KnownPackages.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
            handled = MarketLauncher.openHome(context);
        }

        return handled;
    }
}
