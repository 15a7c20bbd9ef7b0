/*
 * Keeps a preferences-backed whitelist of document formats and file filter settings.
 * updateWhiteList picks an XML source, either a pushed row from a content provider or the bundled
 * asset, and hands it to parseXml. parseXml rewrites the whitelist preferences, and the asset path
 * also saves the version. getWhiteList later splits the stored document format string into
 * suffixes and caches the list in a static field. The shared state is xmlVersion, the cached list
 * and the preview close flag in WpsPreviewUtils.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.media2.CategoryHelper;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;

@SuppressLint("SdCardPath")
public class WhiteListParser {
    private static final String TAG = "WhiteListParser";
    private static final String ITEM = "item";
    private static final String VERSION = "version";
    private static final String ISWPSCLOSE = "isWpsClose";
    private static final String DOCUMENT_FORMAT_STRING = "document_format_string";
    private static final String FILE_FILTER_LIST = "default_files_filter_config";
    private static final String WHITE_LIST_NAME = "filemanager_whitelist";
    private static final String WHITELIST_VERSION = "filemanager_whitelist";
    private static final String FILTER_NAME = "filemanager_file_customization_whitelist";
    private static final String STRING_ARRAY = "string-array";
    private static final String DOCUMENT_FORMAT = "default_document_format";

    /**
     * Last value read from a version tag by parseXml; parseXml does not reset it, and after an
     * asset parse saveVersion stores it.
     */
    public static int xmlVersion = 0;
    public static ArrayList<String> cachedWhiteList;
    public static List<String> whiteListEntries = new ArrayList();

    public WhiteListParser() {
    }

    public static ArrayList<String> getWhiteList() {
        // Rebuilt whenever the cache is null or empty, so an empty list is never kept.
        if (cachedWhiteList == null || cachedWhiteList.size() == 0) {
            String str = readDocumentFormatString(AppContext.getContext());
            if (str != null) {
                try {
                    // Colon-separated, e.g. "doc:pdf:txt" becomes [doc, pdf, txt].
                    String[] split = str.split(":");
                    cachedWhiteList = new ArrayList<String>(Arrays.asList(split));
                } catch (Exception e) {
                    FileLogger.debugWithTag(TAG, "initDocumentFormatData error");
                    cachedWhiteList = new ArrayList<String>(Arrays.asList(CategoryHelper.DOCUMENT_SUFFIXES));
                }
            } else {
                // With no stored string, the default suffixes from CategoryHelper are used.
                cachedWhiteList = new ArrayList<String>(Arrays.asList(CategoryHelper.DOCUMENT_SUFFIXES));
            }
        }
        return cachedWhiteList;
    }

    public static String readDocumentFormatString(Context context) {
        if (context == null) {
            return null;
        }
        // The context is only checked for null; the value comes from PreferencesUtils and is null
        // when nothing is stored.
        return PreferencesUtils.getString(WHITE_LIST_NAME, DOCUMENT_FORMAT_STRING, null);
    }

    public static void updateWhiteList(Context context) {
        int localVersion = 0;
        int xmlVer;
        String xmlFile = null;

        // Both arguments are the string filemanager_whitelist, the same pair saveVersion writes
        // with. xmlVer starts equal to the local version, so if no pushed row is found the two
        // compare as equal.
        localVersion = PreferencesUtils.getInt(WHITELIST_VERSION, WHITE_LIST_NAME, 0);
        xmlVer = localVersion;

        // Read the whitelist pushed by the rom update provider
        String[] projection = new String[]{VERSION, "xml"};
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.nearme.romupdate.provider.db/update_list");
        Cursor cursor = null;
        try {
            // Selects the row whose filtername equals FILTER_NAME; as in the projection order,
            // column 0 is the version and column 1 the XML text.
            cursor = resolver.query(uri, projection, "filtername=\"" + FILTER_NAME + "\"", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                xmlFile = cursor.getString(1);
                xmlVer = cursor.getInt(0);
            }
        } catch (Exception e) {
            // On a query failure any XML text already read is dropped, which leaves only the
            // bundled asset branch possible.
            if (xmlFile != null) {
                xmlFile = null;
            }
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        FileLogger.debugWithTag(TAG, "initialize xmlVer = " + xmlVer + ", localVer = " + localVersion);

        // Use the pushed whitelist if it is newer than the stored one; otherwise fall back to the bundled asset
        if (((xmlFile != null) && ((localVersion < xmlVer && xmlVer >= 2022010410) || (localVersion == xmlVer && xmlVer == 0)))) {
            try {
                // Deleting the whitelist preferences file removes entries left from the previous
                // list; if the delete fails, the update stops here.
                File shared_prefs = new File(VolumeEnvironment.joinDataDirPath(context, "shared_prefs", WHITE_LIST_NAME + ".xml"));
                if (shared_prefs.exists()) {
                    if (!shared_prefs.delete()) {
                        FileLogger.errorWithTag(TAG, "delete error");
                        return;
                    }
                }
                parseXml(xmlFile, null);
            } catch (XmlPullParserException e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            } catch (IOException e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, "parserXml " + e.getMessage());
            }
        } else if (localVersion < 2022010410) {
            AssetManager assets = context.getAssets();
            try {
                File shared_prefs = new File(VolumeEnvironment.joinDataDirPath(context, "shared_prefs", WHITE_LIST_NAME + ".xml"));
                // Unlike the pushed branch, a failed delete is only logged and parsing goes on.
                if (shared_prefs.exists() && !shared_prefs.delete()) {
                    FileLogger.errorWithTag(TAG, "delete error");
                }
                InputStream open = assets.open(WHITE_LIST_NAME + ".xml");
                if (open != null) {
                    try {
                        parseXml(null, open);
                        // Stores xmlVersion, which holds the asset's version tag if it had one, or
                        // otherwise whatever value it already held.
                        saveVersion(xmlVersion);
                    } finally {
                        // The stream is closed even when parsing throws; the exception then
                        // reaches the catches below.
                        open.close();
                    }
                }
            } catch (XmlPullParserException e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            } catch (IOException e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, "parserXml " + e.getMessage());
            }
        }

    }

    /**
     * filePath is wrapped in a StringReader, so it is parsed as XML text. When it is empty,
     * inputStream is read as UTF-8 instead.
     */
    public static void parseXml(String filePath, InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParser newPullParser;
        XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
        newPullParser = newInstance.newPullParser();
        ArrayList<String> arrayList = new ArrayList<String>();
        int eventType;
        String str = null;
        String documentFormat = null;
        whiteListEntries.clear();
        if (!TextUtils.isEmpty(filePath)) {
            newPullParser.setInput(new StringReader(filePath));
        } else if (inputStream != null) {
            newPullParser.setInput(inputStream, "UTF-8");
        }
        // Moves to the root start tag; in XmlPullParser, event type 1 is END_DOCUMENT and 2 is
        // START_TAG.
        newPullParser.nextTag();
        eventType = newPullParser.getEventType();
        while (eventType != 1) {
            if (2 == eventType) {
                String name = newPullParser.getName();
                if (STRING_ARRAY.equals(name)) {
                    // The first attribute of each string-array names the list that the following
                    // item tags belong to, and it stays in effect until the next string-array.
                    str = newPullParser.getAttributeValue(0);
                } else if (VERSION.equals(name)) {
                    xmlVersion = Integer.parseInt(newPullParser.nextText());
                } else if (ISWPSCLOSE.equals(name) && Integer.parseInt(newPullParser.nextText()) == 1) {
                    WpsPreviewUtils.instance.setCloseWpsPreview(true);
                }
                if (str != null) {
                    if (FILE_FILTER_LIST.equals(str)) {
                        if (ITEM.equals(name)) {
                            arrayList.add(newPullParser.nextText());
                        }
                    } else if (DOCUMENT_FORMAT.equals(str) && ITEM.equals(name)) {
                        // Each item in the document format list overwrites the one before, so only
                        // the last item is kept.
                        documentFormat = newPullParser.nextText();
                    }
                }
            }
            eventType = newPullParser.next();
        }
        Map<String, Object> values = new HashMap<String, Object>();


        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each filter item adds its settings to values through CategoryHelper.
                CategoryHelper.parseVideoFilterConfig(values, (String) it.next());
            }
        }

        // Stored even when null, that is, when no document format item was found.
        values.put(DOCUMENT_FORMAT_STRING, documentFormat);

        // Every collected value is written to the whitelist preferences in a single call.
        PreferencesUtils.putAll(WHITE_LIST_NAME, values);
    }

    public static void saveVersion(int ver) {
        PreferencesUtils.putValue(WHITELIST_VERSION, WHITE_LIST_NAME, ver);
    }
}
