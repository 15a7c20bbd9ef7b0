/*
 * Wraps SharedPreferences reads and writes in blocking calls capped at 300 ms each, logging each
 * access and falling back to the caller's default on failure. The typed getters all go through
 * readValue, which picks the SharedPreferences accessor from the runtime type of the default
 * value. putValue and putAll go through writeValue, which picks the putter from the type of each
 * value. Each call opens the named file in MODE_PRIVATE through the shared application context,
 * and writes are committed with apply.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import app.resources.AppContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * SharedPreferences工具类
 */
object PreferencesUtils {

    @JvmStatic
    fun getBoolean(
        preferencesName: String = "filemanager_preferences",
        key: String,
        defaultValue: Boolean = false
    ): Boolean {
        return readValue<Boolean?>(preferencesName, key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getInt(
        preferencesName: String = "filemanager_preferences",
        key: String,
        defaultValue: Int = 0
    ): Int {
        return readValue<Int?>(preferencesName, key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getLong(preferencesName: String, key: String, defaultValue: Long): Long {
        return readValue<Long?>(preferencesName, key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getString(
        preferencesName: String = "filemanager_preferences",
        key: String,
        defaultValue: String? = null
    ): String? {
        // Unlike the other getters there is no fallback here. With a null default, readValue takes
        // the getString branch and returns null when the key is absent.
        return readValue<String?>(preferencesName, key, defaultValue)
    }

    @JvmStatic
    fun getStringSet(
        preferencesName: String,
        key: String,
        defaultValue: MutableSet<String?>?
    ): MutableSet<String?>? {
        // allowSet lets readValue use getStringSet even when the default is null. Without it, a
        // null default would be read with getString.
        return readValue<MutableSet<String?>?>(preferencesName, key, defaultValue, true) ?: defaultValue
    }

    @JvmStatic
    fun <T> putValue(
        preferencesName: String = "filemanager_preferences",
        key: String,
        value: T?
    ) {
        FileLogger.debugWithTag("PreferencesUtils", "put: $preferencesName: [$key, $value]")
        try {
            runBlocking {
                // If opening or editing takes longer than 300 ms, or anything throws, the write is
                // dropped and only a warning is logged. The caller gets no error.
                withTimeout(300) {
                    val preferences: SharedPreferences? = openPreferences(preferencesName)
                    val editor = preferences?.edit()
                    if (editor != null) {
                        writeValue(editor, key, value)
                        editor.apply()
                    }
                }
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("PreferencesUtils", "put failed: $preferencesName: [$key, $value], ${e.message}")
        }
    }

    @JvmStatic
    fun putAll(preferencesName: String, map: Map<String, Any?>) {
        FileLogger.debugWithTag("PreferencesUtils", "putAll: $preferencesName, ${map.size}")
        try {
            runBlocking {
                withTimeout(300) {
                    val preferences: SharedPreferences? = openPreferences(preferencesName)
                    val editor = preferences?.edit()
                    if (editor != null) {
                        // All entries go into one editor and one apply, so they are committed
                        // together. writeValue resolves each value's type separately.
                        for ((key, value) in map) {
                            writeValue(editor!!, key, value)
                        }
                        editor.apply()
                    }
                }
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("PreferencesUtils", "putAll failed: $preferencesName, ${e.message}")
        }
    }

    private fun <T> readValue(
        preferencesName: String?,
        key: String?,
        defaultValue: T?,
        allowSet: Boolean = false
    ): T? {
        var result: T? = defaultValue
        try {
            runBlocking {
                withTimeout(300) {
                    val preferences: SharedPreferences? = openPreferences(preferencesName)
                    // Keep the default when the preferences file cannot be opened
                    if (preferences != null) {
                        // The accessor follows the default's type, not the stored type. For
                        // example, getInt(key = "x", defaultValue = 0) calls preferences.getInt.
                        // If "x" was stored as a String, SharedPreferences throws
                        // ClassCastException, and the catch turns the result back into 0.
                        result = when (defaultValue) {
                            is Int -> preferences?.getInt(key, defaultValue) as? T
                            is Float -> preferences?.getFloat(key, defaultValue) as? T
                            is Boolean -> preferences?.getBoolean(key, defaultValue) as? T
                            is Long -> preferences?.getLong(key, defaultValue) as? T
                            else -> {
                                // Only a null or Set default reaches getStringSet, and only when
                                // allowSet is true. Any other default, such as a String or a
                                // Double, is read with getString using its toString form.
                                if (allowSet && (defaultValue == null || defaultValue is Set<*>)) {
                                    @Suppress("UNCHECKED_CAST")
                                    preferences?.getStringSet(key, defaultValue as? Set<String?>) as? T
                                } else {
                                    preferences?.getString(key, defaultValue?.toString()) as? T
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("PreferencesUtils", "get failed: $preferencesName: [$key, $defaultValue], ${e.message}")
            result = defaultValue
        }
        FileLogger.debugWithTag("PreferencesUtils", "get: $preferencesName: [$key, $result, $defaultValue]")
        return result
    }

    private fun openPreferences(prefName: String?): SharedPreferences? {
        return AppContext.context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    /**
     * Types not matched below, such as Double, are stored as their toString text, so they read
     * back only through getString. A null value goes to putString with null, which
     * SharedPreferences treats as removing the key.
     */
    private fun writeValue(editor: SharedPreferences.Editor, key: String?, value: Any?) {
        when (value) {
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String?>?)
            else -> {
                editor.putString(key, value?.toString())
            }
        }
    }
}
