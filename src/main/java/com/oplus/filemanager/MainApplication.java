/*
 * Application entry point that wires process-wide setup into the Android lifecycle.
 * attachBaseContext runs early module and adapter setup. onCreate stores the application as the
 * global context in the Companion delegate, queues the heavier initialization on a high-priority
 * background thread, and runs analytics setup on the main thread. Every step in initializeApp
 * reads that global context through requireInstance, so the context must be attached before the
 * task is queued. Configuration and memory callbacks are passed to StitchBridgeKt after the
 * framework has handled them.
 */
package com.oplus.filemanager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.executor.NamedRunnable;
import app.image.transform.GlideProvider;
import app.init.AppInitializer;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.stitch.StitchBridgeKt;
import app.util2.CategoryAppConfig;
import app.util2.FileLogger;
import app.util2.WhiteListParser;

import ads.AdManager;

import app.category3.QuestionnaireBridge;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.common.utils.BlacklistParser;
import com.velvatra.common.utils.FileTraceUtil;
import com.sylelix.ostitch.generated.ModuleAgentInit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import dalrotix.config.DalroTixConfig;

import superapp.SuperAppHelper;

import ui.loader.PrivacyPolicyController;

/**
 * 应用程序入口类
 */
public final class MainApplication extends Application {

    /**
     * Holds the global context; every read and write goes through getInstanceDelegate, so all
     * callers share the same notNull delegate.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 应用上下文的委托，初始化前读取会抛出异常
     */
    public static final ReadWriteProperty<Object, Context> instanceDelegate = Delegates.INSTANCE.notNull();

    public static final ReadWriteProperty getInstanceDelegate() {
        return instanceDelegate;
    }

    /**
     * Background initialization body, run by the task that scheduleInit queues. Most steps read
     * the global context rather than mainApplication, which works only because onCreate attached
     * it before queuing. Ads come first, then the image library and services, then trace cleanup,
     * volume, blacklist, whitelist, category and config setup, in that order.
     */
    public static final void initializeApp(MainApplication mainApplication) {
        AdManager.Defaults.initAds(MainApplication.Companion.requireInstance());
        mainApplication.initCoreLibrary();
        mainApplication.initServices();
        FileTraceUtil.getInstance().deleteTraceFileIfExpRom();
        VolumeEnvironment.isOtgVersion(MainApplication.Companion.requireInstance());
        BlacklistParser.updateBlacklistIfNeeded(MainApplication.Companion.requireInstance());
        WhiteListParser.updateWhiteList(MainApplication.Companion.requireInstance());
        CategoryAppConfig.initialize(MainApplication.Companion.requireInstance());
        DalroTixConfig.init(MainApplication.Companion.requireInstance());
    }

    @Override
    public void attachBaseContext(Context context) {
        // Any Throwable here is swallowed, so module setup never stops the process from attaching
        // its base context.
        try {
            ModuleAgentInit.init(this);
        } catch (Throwable unused) {
        }
        StitchBridgeKt.resume();
        super.attachBaseContext(context);
        // Runs after super so that the base context is already in place; a failure is logged under
        // the MainApplication tag instead of propagating.
        try {
            AppInitializer.initialize(context);
        } catch (Throwable th) {
            FileLogger.errorWithTag("MainApplication", Intrinsics.stringPlus("Failed to init AdapterHelper, ", th.getMessage()));
        }
    }

    /**
     * Queues initializeApp on a normal-type thread at high priority, so onCreate returns without
     * waiting for it; each call queues one more run.
     */
    public final void scheduleInit() {
        final MainApplication mainApplication = this;
        ThreadManager.Companion.getInstance().submitWithPriority(new NamedRunnable(
                () -> initializeApp(mainApplication),
                "MainApplication_initApp",
                null,
                4,
                null
        ), ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
    }

    public final void initCoreLibrary() {
        GlideProvider.get(getApplicationContext());
    }

    public final void initAnalytics() {
        QuestionnaireBridge.INSTANCE.initQuestionnaire("YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_APP_ID");
    }

    public final void initServices() {
        SuperAppHelper.INSTANCE.openInstallCache(this);
        PrivacyPolicyController.init(this);
    }

    @Override
    public void onCreate() {
        StitchBridgeKt.pause();
        super.onCreate();
        // Must come before scheduleInit: the queued task calls requireInstance, and reading the
        // notNull delegate before it is set throws IllegalStateException.
        Companion.attachInstance(Companion, this);
        AppContext.INSTANCE.setApplicationContext(this, "export", "oneplus");
        scheduleInit();
        // Runs synchronously on the main thread, unlike the work queued just above.
        initAnalytics();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StitchBridgeKt.applyConfiguration(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        StitchBridgeKt.stop();
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // The trim level is passed on unchanged.
        StitchBridgeKt.setMode(i);
    }

    /**
     * 持有全局的应用上下文
     */
    public static final class Companion {
        /**
         * Property descriptor for instance, handed to the delegate on each get and set.
         */
        public static final KProperty[] properties = {
                Reflection.mutableProperty1(
                        new MutablePropertyReference1Impl(
                                Companion.class,
                                "instance",
                                "getInstance()Landroid/content/Context;",
                                0
                        )
                )
        };

        public Companion() {
        }

        public static final void attachInstance(Companion companion, Context context) {
            companion.setInstance(context);
        }

        public final Context getInstance() {
            return (Context) MainApplication.getInstanceDelegate().getValue(this, properties[0]);
        }

        /**
         * Behaves the same as getInstance, so it throws if no context has been attached yet.
         */
        public final Context requireInstance() {
            return getInstance();
        }

        public final void setInstance(Context context) {
            MainApplication.getInstanceDelegate().setValue(this, properties[0], context);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
