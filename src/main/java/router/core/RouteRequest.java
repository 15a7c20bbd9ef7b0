/*
 * Route request built in two steps: a Builder gathers the context, the target string (handed to
 * ComponentRequest's builder), extras and optional display and routing settings, and build copies
 * them into a RouteRequest. The request then reaches the router through dispatch, which passes
 * itself to RequestRouterKt.dispatchRequest. After build, setPriority is the only setter; other
 * values change only through the public fields.
 */
package router.core;

import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;

import app.router.RequestRouterKt;
import app.router.action.ComponentRequest;

import app.router.action.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public class RouteRequest extends ComponentRequest {

    public final Context context;

    public int enterAnim;

    public int exitAnim;

    public int priority;

    public Uri uri;

    public String path;

    public ActionCallback<RouteRequest> callback;

    public Bundle extras;

    public int flags;

    public RouteInterceptor interceptor;

    /**
     * Only extras has setter methods; enterAnim, exitAnim, priority, uri, path, callback, flags,
     * connection and interceptor are public fields assigned directly before build, and they stay 0
     * or null otherwise.
     */
    public static class Builder extends ComponentRequest.ComponentRequestBuilder {

        public final Context context;

        public int enterAnim;

        public int exitAnim;

        public int priority;

        public Uri uri;

        public Bundle extras;

        public String path;

        public ActionCallback<RouteRequest> callback;

        public int flags;

        public ServiceConnection connection;

        public RouteInterceptor interceptor;

        /**
         * The string uri goes to the superclass; the Uri field uri is a separate value that stays
         * null unless assigned. extras starts as an empty Bundle, so the putExtra methods never
         * see null.
         */
        public Builder(Context context, String uri) {
            super(uri);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.context = context;
            this.extras = new Bundle();
        }

        public RouteRequest build() {
            return new RouteRequest(this);
        }

        /**
         * The key must be non-null, but the value may be null; an existing entry under the same
         * key is replaced. Returns this for chaining.
         */
        public final Builder putExtraString(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "name");
            this.extras.putString(key, value);
            return this;
        }

        public final Builder putExtraInt(String key, int value) {
            Intrinsics.checkNotNullParameter(key, "name");
            this.extras.putInt(key, value);
            return this;
        }

        /**
         * Unlike putExtraString, here the array itself must be non-null.
         */
        public final Builder putExtraStringArray(String key, String[] value) {
            Intrinsics.checkNotNullParameter(key, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            this.extras.putStringArray(key, value);
            return this;
        }

        public final Context getContext() {
            return this.context;
        }

        public final int getEnterAnim() {
            return this.enterAnim;
        }

        public final int getExitAnim() {
            return this.exitAnim;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final Uri getUri() {
            return this.uri;
        }

        public final Bundle getExtras() {
            return this.extras;
        }

        public final String getPath() {
            return this.path;
        }

        public final ActionCallback<RouteRequest> getCallback() {
            return this.callback;
        }

        public final int getFlags() {
            return this.flags;
        }

        public final ServiceConnection getConnection() {
            return this.connection;
        }

        public final RouteInterceptor getInterceptor() {
            return this.interceptor;
        }

    }

    /**
     * Copies each builder value by reference at construction time.
     */
    public RouteRequest(Builder builder) {
        super(builder);
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.context = builder.getContext();
        // The request shares the builder's Bundle, so extras added through the builder after build
        // also show up in this request.
        this.extras = builder.getExtras();
        this.flags = builder.getFlags();
        this.enterAnim = builder.getEnterAnim();
        this.exitAnim = builder.getExitAnim();
        this.priority = builder.getPriority();
        this.callback = builder.getCallback();
        this.uri = builder.getUri();
        this.path = builder.getPath();
        this.interceptor = builder.getInterceptor();
        builder.getConnection();
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getEnterAnim() {
        return this.enterAnim;
    }

    public final int getExitAnim() {
        return this.exitAnim;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getPath() {
        return this.path;
    }

    public final ActionCallback<RouteRequest> getCallback() {
        return this.callback;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final RouteInterceptor getInterceptor() {
        return this.interceptor;
    }

    /**
     * Lets priority change after build.
     */
    public final void setPriority(int i) {
        this.priority = i;
    }

    /**
     * Nothing is changed here; all further handling is done by dispatchRequest.
     */
    public final void dispatch() {
        RequestRouterKt.dispatchRequest(this);
    }

}
