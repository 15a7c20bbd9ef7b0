/*
 * Initialises and clears the identifier SDK through IdentifierSdk. After init, it loads an
 * implementation class by name through reflection and keeps an instance of it in the static
 * fields. initInvokeMethod looks up getUDID, getOAID, getVAID and getAAID, each taking a Context.
 * A missing class or method is logged and not rethrown, and sdkClass or sdkInstance may already be
 * set when that happens. clearSdk leaves both static fields as they are.
 */
package app.util2;

import android.content.Context;

import identifier.IdentifierSdk;

public final class IdentifierManager {
    public static final IdentifierManager instance = new IdentifierManager();

    public static Class<?> sdkClass;
    public static Object sdkInstance;

    public static final void clearSdk(Context context) {
        FileLogger.debugWithTag( "IdentifierManager", "clearSdk");
        IdentifierSdk.clear(context);
    }

    public static final void initSdk(Context context) {
        FileLogger.debugWithTag( "IdentifierManager", "initSdk");
        IdentifierSdk.init(context);
        instance.initInvokeMethod();
    }

    public final void initInvokeMethod() {
        FileLogger.debugWithTag( "IdentifierManager", "initInvokeMethod");
        try {
            sdkClass = Class.forName("com.android.id.impl.IdProviderImpl");
            sdkInstance = sdkClass.newInstance();
            Class<?> udidClass = sdkClass;
            if (udidClass != null) {
                udidClass.getMethod("getUDID", Context.class);
            }
            Class<?> oaidClass = sdkClass;
            if (oaidClass != null) {
                oaidClass.getMethod("getOAID", Context.class);
            }
            Class<?> vaidClass = sdkClass;
            if (vaidClass != null) {
                vaidClass.getMethod("getVAID", Context.class);
            }
            Class<?> aaidClass = sdkClass;
            if (aaidClass != null) {
                aaidClass.getMethod("getAAID", Context.class);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag( "IdentifierManager", "initInvokeMethod error: " + e.getMessage());
        }
    }
}
