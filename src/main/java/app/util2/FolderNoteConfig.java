/*
 * Loads a table of folder descriptions, each a default note plus simplified and traditional
 * Chinese variants, and answers lookups by folder path. The single instance is built on the first
 * getInstance call. Its constructor runs initialize, which reads the local version from
 * preferences, queries a content provider for an XML config and, depending on the versions, parses
 * either that XML or the bundled asset through parseConfig. parseConfig fills entriesByFolder and
 * the static configVersion and myAlbumsPath, which initialize then writes back to preferences.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import com.velvatra.common.utils.CommonUtils;

public class FolderNoteConfig {

    private static final String key = "filemanager_folder_note_config";
    private static final String key_exp = "filemanager_folder_note_config_exp";
    /**
     * Chosen once at class load from the region flag. The same flag picks the provider filter name
     * on the next line, so the asset name and the filter always belong to the same region.
     */
    public static final String configFileName = FeatureFlags.isOverseasRegion() ? "folder_note_config_exp.xml" : "folder_note_config.xml";
    public static final String configFilterName = FeatureFlags.isOverseasRegion() ? key_exp : key;
    /**
     * Used when the XML has no myalbums_default_path element. parseConfig overwrites it when the
     * element is present, and saveDefaultPath stores whatever value it holds.
     */
    public static String myAlbumsPath = "/DCIM/MyAlbums";
    /**
     * Set from the XML version element during parseConfig; it keeps its previous value if the
     * parsed XML has none.
     */
    public static int configVersion = 0;
    public final Context context = AppContext.getAppContext();
    private static final String FOLDER_NOTE_SHARED_PREFERENCE_NAME = "folder_note_config";
    private static final String MYALBUMS_DEFAULT_PATH = "myalbums_default_path";
    /**
     * Keys are folder paths lower-cased with a trailing separator, so "/DCIM/Camera" is stored as
     * "/dcim/camera/". A later item with the same key replaces the earlier one.
     */
    public HashMap<String, NoteEntry> entriesByFolder = new HashMap<>();

    public FolderNoteConfig() {
        initialize(context);
    }

    public static FolderNoteConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * instance is created when this holder class is first initialised, which is on the first
     * getInstance call. The provider query and parsing in the constructor therefore run on the
     * thread that makes that call.
     */
    public static class SingletonHolder {
        public static FolderNoteConfig instance = new FolderNoteConfig();

        public static FolderNoteConfig getInstance() {
            return instance;
        }
    }

    public static void saveDefaultPath() {
        // Uses the same string both as the preferences file name and as the key; saveConfigVersion
        // below does the same with its own name.
        PreferencesUtils.putValue(MYALBUMS_DEFAULT_PATH, MYALBUMS_DEFAULT_PATH, myAlbumsPath);
    }

    public static void saveConfigVersion(int version){
        PreferencesUtils.putValue(FOLDER_NOTE_SHARED_PREFERENCE_NAME, FOLDER_NOTE_SHARED_PREFERENCE_NAME, version);
    }

    public String getNote(String folder) {
        if (TextUtils.isEmpty(folder)) {
            return null;
        }
        // Adds a leading and a trailing separator and lower-cases the path, so "DCIM/Camera",
        // "/DCIM/Camera" and "/dcim/camera/" all hit one key. parseConfig adds only the trailing
        // separator, so an item is found here only if its folder attribute already begins with the
        // separator.
        if (!folder.startsWith(File.separator)) {
            folder = File.separator + folder;
        }
        if (!folder.endsWith(File.separator)) {
            folder = folder + File.separator;
        }
        NoteEntry entry = entriesByFolder.get(folder.toLowerCase());
        if (entry != null) {
            // Returns null both when the folder is unknown and when the entry has no note for the
            // current locale.
            return entry.getLocalizedNote();
        }
        return null;
    }

    public void initialize(Context context) {
        // 0 means no version was saved yet.
        int version = PreferencesUtils.getInt(FOLDER_NOTE_SHARED_PREFERENCE_NAME, FOLDER_NOTE_SHARED_PREFERENCE_NAME, 0);
        int versionFromRosUpdate = version;
        String strXml = null;
        String CONFIG_PROFILE_AUTHOR_URI = "content://com.nearme.romupdate.provider.db/update_list";

        // 版本id
        String CONFIG_PROFILE_COLUMN_VERSION = "version";
        String CONFIG_PROFILE_COLUMN_XML = "xml";

        Cursor cursor = null;
        String selection = "";
        String[] selectionArgs = {configFilterName};
        String[] columns = {CONFIG_PROFILE_COLUMN_VERSION, CONFIG_PROFILE_COLUMN_XML};
        Uri uri = Uri.parse(CONFIG_PROFILE_AUTHOR_URI);
        ContentResolver resolver = context.getContentResolver();

        try{
            // The filter value is written into the selection string inline, in quotes. Only the
            // first row is used: column 1 as the XML and column 0 as its version.
            cursor = resolver.query(uri, columns, selection + "filtername=\"" + selectionArgs[0] + "\"", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                strXml = cursor.getString(1); // xml
                versionFromRosUpdate = cursor.getInt(0); // version
            }
        } catch (Exception e) {
            strXml = null;
            FileLogger.errorWithTag("FolderNote","initialize: "+e.getMessage());
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        FileLogger.debugWithTag("FolderNote", "initialize xmlVer = " + versionFromRosUpdate + ", localVer = " + version);
        // The provider XML is used when it exists and is newer than the saved version, or when
        // both versions are 0. Examples: local 3 and provider 5 parse the provider XML; local 5
        // and provider 5 fall to the asset; no row leaves versionFromRosUpdate equal to the local
        // version and also falls to the asset.
        if (strXml != null && (version < versionFromRosUpdate || version == 0&&versionFromRosUpdate==0)) {
            try {
                File file = new File(VolumeEnvironment.joinDataDirPath(context,"shared_prefs", configFileName));
                // A copy of the config file in the shared_prefs directory is removed first. If the
                // deletion fails, this branch returns without parsing and entriesByFolder stays
                // empty.
                if (file.exists() && !file.delete()) {
                    FileLogger.errorWithTag("FolderNote", "initialize delete error" );
                    return;
                }

                parseConfig(context,strXml,null);
                saveDefaultPath();
            } catch (IOException e) {
                FileLogger.errorWithTag("FolderNote", "initialize IOException " + e.getMessage());
            } catch (NumberFormatException e) {
                FileLogger.errorWithTag("FolderNote", "initialize NumberFormatException" + e.getMessage());
            } catch (Exception e) {
                FileLogger.errorWithTag("FolderNote", "initialize " + e.getMessage());
            }
        } else {
            try {
                File file = new File(VolumeEnvironment.joinDataDirPath(context,"shared_prefs",configFileName));
                if (file.exists() && !file.delete()) {
                    FileLogger.errorWithTag("FolderNote", "initialize delete error" );
                }
                 // A null strXml makes parseConfig read the bundled asset, and the configVersion
                 // it sets is then saved as the local version.
                 parseConfig(context,null,null);
                saveConfigVersion(configVersion);
                saveDefaultPath();
            } catch (IOException e) {
                FileLogger.errorWithTag("FolderNote", "initialize IOException " + e.getMessage());
            } catch (NumberFormatException e) {
                FileLogger.errorWithTag("FolderNote", "initialize NumberFormatException" + e.getMessage());
            } catch (Exception e) {
                FileLogger.errorWithTag("FolderNote", "initialize " + e.getMessage());
            }
        }
    }

    /**
     * Reads strXml when it is non-empty. Otherwise it opens configFileName from the app assets
     * through the instance's own context field, not through the parameter.
     */
    public final void parseConfig(Context context,String strXml,InputStream inputStream) throws IOException {
        VolumeEnvironment.getInternalSdPath(context);
        XmlPullParser parser = null;
        InputStream assetStream = null;
        try {
            parser = Xml.newPullParser();
            if (!TextUtils.isEmpty(strXml)) {
                parser.setInput(new StringReader(strXml));
            } else {
                assetStream = this.context.getAssets().open(configFileName);
                parser.setInput(assetStream, "UTF-8");
            }

            int event = 0;
            // Advances to the root element's start tag. The loop below starts with the event after
            // it, so the root itself is never treated as an item.
            while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.START_TAG) {
                event = parser.next();
            }
            do {
                event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                // Only start tags reach the checks below. Text is read through nextText for the
                // version and album-path elements, which also consumes their end tags.
                if (event == XmlPullParser.END_TAG || event == XmlPullParser.TEXT) {
                    continue;
                }
                String nodeName = parser.getName();
                if("version".equals(nodeName)){
                    // A non-numeric value throws NumberFormatException, which the generic handler
                    // below catches, ending the parse; items already read stay in the map.
                    configVersion = Integer.parseInt(parser.nextText());
                    continue;
                }
                if (MYALBUMS_DEFAULT_PATH.equals(nodeName)) {
                    myAlbumsPath = parser.nextText();
                    continue;
                }
                if ("item".equals(nodeName)) {
                    String folder = parser.getAttributeValue(null, "folder");
                    // Items without a folder attribute are skipped. Each note attribute may be
                    // absent and is then stored as null.
                    if (TextUtils.isEmpty(folder)) {
                        continue;
                    }
                    String note = parser.getAttributeValue(null, "note");
                    String noteZhCn = parser.getAttributeValue(null, "note-zh-rCN");
                    String noteZhTw = parser.getAttributeValue(null, "note-zh-rTW");
                    // When this device check is true, one fixed brand word in each of the three
                    // notes is replaced by another before the entry is stored.
                    if (CommonUtils.isRealme()) {
                        if (note != null && note.contains("OPPO")) {
                        note = note.replaceAll("OPPO", "Realme");
                        }
                        if (noteZhCn != null && noteZhCn.contains("OPPO")) {
                        noteZhCn = noteZhCn.replaceAll("OPPO", "Realme");
                        }
                        if (noteZhTw != null && noteZhTw.contains("OPPO")) {
                        noteZhTw = noteZhTw.replaceAll("OPPO", "Realme");
                        }
                    }
                    NoteEntry entry = new NoteEntry();
                    entry.folder = folder;
                    entry.note = note;
                    entry.noteZhCn = noteZhCn;
                    entry.noteZhTw = noteZhTw;
                    // entry.folder keeps the text as written, while the map key gets a trailing
                    // separator and is lower-cased.
                    if (!folder.endsWith(File.separator)) {
                        folder = folder + File.separator;
                    }
                    FileLogger.debugWithTag("FolderNote", "parserXml folder: " + folder);
                    entriesByFolder.put(folder.toLowerCase(), entry);
                }
            } while (true);
        } catch (XmlPullParserException e) {
            FileLogger.warnWithThrowable("FolderNote", "Error reading historical recrod file: " + configFileName, e);
        } catch (IOException e) {
            FileLogger.warnWithThrowable("FolderNote", "Error reading historical recrod file: " + configFileName, e);
        } catch (Exception e) {
            FileLogger.warnWithThrowable("FolderNote", "[updateDB]", e);
        } finally {
            if (assetStream != null) {
                assetStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public static class NoteEntry {
        public String folder;
        public String note;
        public String noteZhCn;
        public String noteZhTw;

        public String getNote(){
            return note;
        }

        public String getLocalizedNote(){
            String country = Locale.getDefault().getCountry();
            // Language zh with country HK or TW gives noteZhTw. Any other zh country, e.g. zh_CN
            // or zh_SG, gives noteZhCn, and every other language gives note. No other variant is
            // tried when the chosen field is null.
            if ( "zh".equals(Locale.getDefault().getLanguage())){
                if ( "HK".equals(country) || "TW".equals(country)){
                    return getNoteZhTw();
                }
                return getNoteZhCn();
            }
            return getNote();
        }

        public String getNoteZhCn() {
            return noteZhCn;
        }

        public String getNoteZhTw() {
            return noteZhTw;
        }

        @Override
        public String toString() {
            return "folder-note=[" + folder + ", "
                    + note + ", "
                    + noteZhCn + ", "
                    + noteZhTw + "]";
        }
    }
}
