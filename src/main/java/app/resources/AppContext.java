/*
 * Keeps one Application and its context in static fields, plus two flavour strings that stay empty
 * until set. setApplicationContext writes all of them at once; AppContextHolder.init can fill only
 * the three Context fields, and only while context is null. Every getter, static or on a handle,
 * reads the context field, never sAppContext or appContext, so those public fields agree with the
 * getters only while code writes them through these setters. Handles keep no state of their own.
 */
package app.resources;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The process-wide application context and build flavour. MainApplication.onCreate sets them once
 * through setApplicationContext(this, region, brand), for example ("export", "oneplus"). Callers
 * read them through the static members, or through the INSTANCE, Companion, instance, holder and
 * companion handles, which all see the same values.
 */
public class AppContext {
    public static Application application;
    public static Context context;
    public static Context sAppContext;
    public static Context appContext;
    private static String flavorRegion = "";
    private static String flavorBrand = "";

    public static final AppContext INSTANCE = new AppContext();
    public static final Companion Companion = new Companion();
    /**
     * holder, instance and companion are the one Companion object; AppContextHolder.INSTANCE is a
     * separate object, but both read the same static fields.
     */
    public static final AppContextHolder holder = Companion;
    public static final AppContextHolder instance = Companion;
    public static final AppContextHolder companion = Companion;

    /**
     * No null check and no guard against repeats: a second call replaces all six fields, and a
     * null app makes every context getter return null.
     */
    public static void setApplicationContext(Application app, String region, String brand) {
        application = app;
        context = app;
        sAppContext = app;
        appContext = app;
        flavorRegion = region;
        flavorBrand = brand;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context appContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application application() {
        return application;
    }

    /** "domestic" or "export". */
    public static String getFlavorRegion() {
        return flavorRegion;
    }

    public static String getRegion() {
        return flavorRegion;
    }

    public static String getFlavorBrand() {
        return flavorBrand;
    }

    public static String getFlavorBand() {
        return flavorBrand;
    }

    public static String getBrand() {
        return flavorBrand;
    }

    /** Instance view of the same values, for callers that go through a handle. */
    public static class AppContextHolder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();

        /**
         * Writes only while context is null, so it never overrides setApplicationContext, while a
         * later setApplicationContext still replaces what it wrote; application and both flavour
         * strings stay as they were.
         */
        public void init(Context context) {
            if (AppContext.context == null) {
                AppContext.context = context;
                AppContext.sAppContext = context;
                AppContext.appContext = context;
            }
        }

        public Context getContext() {
            return AppContext.context;
        }

        public Context getAppContext() {
            return AppContext.context;
        }

        public Context getApplicationContext() {
            return AppContext.context;
        }

        public Context getSAppContext() {
            return AppContext.context;
        }

        public Application getApplication() {
            return AppContext.application;
        }

        /**
         * Dereferences context directly, so a call before setApplicationContext or init throws
         * NullPointerException.
         */
        public Resources getResources() {
            return AppContext.context.getResources();
        }

        public String getRegion() {
            return AppContext.flavorRegion;
        }

        public String getFlavorBrand() {
            return AppContext.flavorBrand;
        }
    }

    public static final class Companion extends AppContextHolder {
    }
}
