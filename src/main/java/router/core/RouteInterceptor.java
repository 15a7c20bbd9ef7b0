/*
 * Callback on RouteRequest that also has an intercept hook taking the request and an int.
 */
package router.core;

import app.router.action.ActionCallback;

public interface RouteInterceptor extends ActionCallback<RouteRequest> {

    void intercept(RouteRequest routeRequest, int i);

}
