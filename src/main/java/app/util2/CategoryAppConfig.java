/*
 * Loads a mapping of region keys and app entries into a dedicated SharedPreferences file. The data
 * comes either from a blob published by an update content provider or from a bundled asset of the
 * same name. initialize compares the stored version with the provider's row and with the built-in
 * CONFIG_VERSION to pick a source. Both sources end in parseJson, which writes the entries and
 * then records the version, or lowers the stored version by one on a read error. saveVersion and
 * decrementVersion share the single version key in that file.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;

import app.media2.VolumeEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类应用配置管理器
 */
public class CategoryAppConfig {

    /**
     * Version stored after the bundled asset is loaded, so later starts skip reloading the asset
     * until the stored value falls below it.
     */
    private static final int CONFIG_VERSION = 2022080418;
    /**
     * Used both as the preferences file name and as the asset file name that loadFromAssets opens.
     */
    private static final String CONFIG_SP_NAME = "filemanager_category_view_app_config";
    private static final String KEY_CATEGORY_APP_CONFIG_VERSION = "app_config_version";
    private static final String TAG = "CategoryAppConfig";

    /**
     * 初始化配置
     * @param context 上下文
     */
    public static void initialize(Context context) {
        // 0 when nothing has been stored yet, as on first run.
        int currentVersion = PreferencesUtils.getInt(CONFIG_SP_NAME, KEY_CATEGORY_APP_CONFIG_VERSION, 0);

        String[] projection = new String[]{"version", "binary"};
        int newVersion = currentVersion;
        byte[] configData = null;
        Cursor cursor = null;

        // Only the first matching row is read: column 0 is its version and column 1 its payload,
        // in projection order. Any failure here is only logged and leaves configData null, so
        // control falls through to the asset check.
        try {
            String updateUri = "content://com.nearme.romupdate.provider.db/update_list";
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(
                    Uri.parse(updateUri),
                    projection,
                    "filtername=\"filemanager_category_view_app_config\"",
                    null,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                configData = cursor.getBlob(1);
                newVersion = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        FileLogger.debugWithTag(TAG, "initialize xmlVer = " + newVersion + ", localVer = " + currentVersion);

        // Provider data wins only when it is newer than the stored version, or when both are 0.
        // Example: stored 5 and provider 7 loads the blob and stores 7, while stored 7 and
        // provider 7 skips it. The comparison is with the stored value, not with CONFIG_VERSION.
        if (configData != null &&
                (currentVersion < newVersion || (currentVersion == newVersion && newVersion == 0))) {
            try {
                String configPath = VolumeEnvironment.joinDataDirPath(
                        context, "shared_prefs", CONFIG_SP_NAME + ".xml"
                );

                File configFile = new File(configPath);
                context.getSharedPreferences(CONFIG_SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
                // The preferences are cleared and the file is removed so keys from the previous
                // config do not survive.
                // If it cannot be removed, nothing is loaded and the stored version stays as it
                // is.
                if (configFile.exists() && !configFile.delete()) {
                    FileLogger.errorWithTag(TAG, "delete error");
                    return;
                }
                // The payload is parsed as UTF-8 JSON; on success the provider's version becomes
                // the stored one.
                parseJson(newVersion, new ByteArrayInputStream(configData));
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
                // Falls back to the asset but stores the old version, so the provider data still
                // counts as newer and is tried again on the next initialize.
                loadFromAssets(context, currentVersion);
            }
        } else if (currentVersion < CONFIG_VERSION) {
            FileLogger.debugWithTag(TAG, "initialize config file ver = " + CONFIG_VERSION);
            // Reached when there is no provider data or it is not newer; the asset then loads only
            // while the stored version is below the built-in one, for example stored 0 on first
            // run.
            loadFromAssets(context, CONFIG_VERSION);
        }
    }

    /**
     * 从Assets加载配置
     * @param context 上下文
     * @param version 版本号
     */
    public static void loadFromAssets(Context context, int version) {
        InputStream inputStream = null;
        try {
            FileLogger.debugWithTag(TAG, "open " + CONFIG_SP_NAME);
            AssetManager assetManager = context.getAssets();
            // If the asset cannot be opened, the error is only logged and the stored version is
            // left unchanged.
            inputStream = assetManager.open(CONFIG_SP_NAME);
            parseJson(version, inputStream);
        } catch (IOException e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
    }

    /**
     * 解析JSON数据
     * @param version 版本号
     * @param inputStream 输入流
     */
    public static void parseJson(int version, InputStream inputStream) {
        // Expects a JSON array of objects whose values are all read with nextString.
        JsonReader jsonReader = null;
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8)
            );
            jsonReader = new JsonReader(reader);
            jsonReader.beginArray();
            Map<String, String> configMap = new HashMap<>();

            // Each object adds its non-region fields as separate entries, plus one entry under its
            // region value listing those field names joined by '#'. Example:
            // {"region":"A","x":"1","y":"2"} gives x=1, y=2 and A="x#y". An object without region
            // stores its list under the empty key, and a field repeated in a later object
            // overwrites the earlier value.
            while (jsonReader.hasNext()) {
                jsonReader.beginObject();
                boolean isFirstItem = true;
                String configValue = "";
                String configKey = "";

                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    String value = jsonReader.nextString();

                    if ("region".equals(name)) {
                        configKey = value;
                    } else {
                        if (isFirstItem) {
                            configValue = configValue + name;
                        } else {
                            configValue = configValue + "#" + name;
                        }
                        configMap.put(name, value);
                        isFirstItem = false;
                    }
                }
                configMap.put(configKey, configValue);
                jsonReader.endObject();
            }

            // Entries are written before the closing bracket is checked, and the version is saved
            // only after the whole array was read.
            PreferencesUtils.putAll(CONFIG_SP_NAME, configMap);
            jsonReader.endArray();
            saveVersion(version);
        } catch (IOException e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
            // The stored version is lowered by one instead of kept, so the next initialize still
            // sees its source as newer and retries.
            decrementVersion();
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    FileLogger.errorWithTag(TAG, e.getMessage());
                }
            }
        }
        FileLogger.debugWithTag(TAG, "parseJson return result");
    }

    /**
     * 递减版本号
     */
    public static void decrementVersion() {
        // Example: stored 5 becomes 4; with nothing stored, the default 0 becomes -1.
        int version = PreferencesUtils.getInt(CONFIG_SP_NAME, KEY_CATEGORY_APP_CONFIG_VERSION, 0);
        saveVersion(version - 1);
    }

    /**
     * 保存版本号
     * @param version 版本号
     */
    public static void saveVersion(int version) {
        PreferencesUtils.putValue(CONFIG_SP_NAME, KEY_CATEGORY_APP_CONFIG_VERSION, version);
    }
}
