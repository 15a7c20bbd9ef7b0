/*
 * Starts the Activity registered for a route request. The inherited dispatch gets the first chance
 * to handle it. Otherwise the route is looked up by component name in RouterCenter, and an Intent
 * is built with the request's extras, flags and data and type. It is started for a result from an
 * Activity context, or plainly from other contexts. The request's interceptor, when present, hears
 * onSuccess, or intercept with -1003 when starting throws and -1002 when no route or class is
 * found.
 */
package routing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.router2.PostCard;
import app.router2.RouterMeta;
import app.routing.JumpStrategy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import router.core.RouteInterceptor;
import router.core.RouteRequest;
import router.core.RouterCenter;
import app.log.Logger;

public final class InnerCommonStrategy extends JumpStrategy {

    @Override
    public boolean accepts(RouteRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RouteInterceptor interceptor = request.getInterceptor();
        // A true result from dispatch counts as handled and skips the lookup and launch.
        if (dispatch(request)) {
            Logger.infoWithTag("InnerCommonStrategy", "startUri interceptor");
            return true;
        }
        Context context = request.getContext();
        Bundle bundle = request.getExtras();
        RouterMeta routerMeta = RouterCenter.findRoute(new PostCard(request.getComponentName()));

        if (null != routerMeta) {
            Class<?> routeClass;
            if (null != (routeClass = routerMeta.getClazz())) {
                Intent intent = new Intent(context, routeClass).putExtras(bundle);
                // Starting an Activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; it is ORed into the request's priority field, changing
                // the request, and that field then serves as the intent flags.
                if (!(context instanceof Activity)) {
                    request.setPriority(request.getPriority() | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.addFlags(request.getPriority());
                // The request path goes in as the intent's type alongside its URI.
                intent.setDataAndType(request.getUri(), request.getPath());
                try {
                    if (context instanceof Activity) {
                        // The request's flags value serves as the request code for the result.
                        int requestCode = request.getFlags();
                        ((Activity) context).startActivityForResult(intent, requestCode, null);
                        // A zero enter animation leaves the default transition in place.
                        if (request.getEnterAnim() != 0) {
                            ((Activity) context).overridePendingTransition(
                                    request.getEnterAnim(), request.getExitAnim()
                            );
                        }
                    } else {
                        context.startActivity(intent);
                    }
                    if (null != interceptor) {
                        interceptor.onSuccess(request);
                    }
                    return true;
                } catch (Exception e) {
                    if (null != interceptor) {
                        interceptor.intercept(request, -1003);
                    }
                    Logger.error("InnerCommonStrategy", "handler", e);
                    return false;
                }
            }
        }
        // Reached both when no route is found and when the route has no class.
        Logger.warn("InnerCommonStrategy", "handler no router " + request.getComponentName() + ",may not kapt module");
        if (null != interceptor) {
            interceptor.intercept(request, -1002);
        }
        return false;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
