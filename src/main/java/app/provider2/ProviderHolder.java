/*
 * Exposes a static Factory whose createRecentTask builds a new KeyMoveLoader on the app context on
 * every call.
 */
package app.provider2;

import app.keymove.KeyMoveLoader;

import app.resources.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProviderHolder {
    public final static Factory factory = new Factory(null);

    public final static class Factory {
        public Factory() {}

        public final KeyMoveLoader createRecentTask() { return new KeyMoveLoader(AppContext.Companion.getContext());}

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
