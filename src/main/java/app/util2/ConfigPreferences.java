/*
 * Reads and writes integer settings in the file_manager_config_preferences file through
 * PreferencesUtils, reached through the static companion instance.
 */
package app.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * file_manager_config_preferences 中整型配置项的读写
 */
public final class ConfigPreferences {

    private static final String FILE_MANAGER_CONFIG_PREFERENCES = "file_manager_config_preferences";

    /**
     * Single shared accessor through which callers use getInt and putInt.
     */
    public static final Accessor companion = new Accessor(null);

    /** 配置项读写入口 */
    public static final class Accessor {
        public Accessor() {}

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Accessor(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 读取整型配置
         */
        public final int getInt(String key, int defValue) {
            // A null key throws here, before the preferences are touched.
            Intrinsics.checkNotNullParameter(key, "key");
            return PreferencesUtils.getInt(FILE_MANAGER_CONFIG_PREFERENCES, key, defValue);
        }

        /**
         * 写入整型配置
         */
        public final void putInt(String key, int value) {
            Intrinsics.checkNotNullParameter(key, "key");
            PreferencesUtils.putValue(FILE_MANAGER_CONFIG_PREFERENCES, key, value);
        }
    }
}
