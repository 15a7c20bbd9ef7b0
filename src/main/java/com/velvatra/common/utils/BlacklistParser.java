/*
 * Loads per-category path blacklists and file-type lists from an XML document, keeps them in
 * static fields, and copies them into a SQLite table and shared preferences.
 * updateBlacklistIfNeeded is the entry point. It queries a content provider for an XML string and
 * a version, and when the stored version is lower it calls loadBlacklist. loadBlacklist parses
 * either that string or the bundled asset through parseBlacklistXml, then rewrites the
 * ignored_category_path table through updateIgnoredDatabase. saveListsToPreferences then writes
 * the static lists to the default preferences file, and getDefaultUnknownFiles and
 * getRecentFilterFileTypes reload from there when their static arrays are empty.
 */
package com.velvatra.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.resources.StringIds;
import app.util2.FileLogger;
import app.util2.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * All state is static and shared across the process, and parseBlacklistXml replaces an array only
 * when the new list is non-empty, so each field keeps its last parsed value.
 */
public class BlacklistParser {
    /**
     * Category type codes come from the "name:type:extra" marker items and stay 0 until a parse
     * sets them.
     */
    public static int musicType;
    public static int videosType;
    public static int photoType;
    public static int docType;
    public static int apksType;
    public static int zipType;
    public static int unknownNoSuffixFilter;
    /**
     * Path lists per category, written to ignored_category_path with category codes 2, 4, 1, 3, 16
     * and 32.
     */
    public static String[] musicBlacklist;
    public static String[] videosBlacklist;
    public static String[] photoBlacklist;

    public static String[] docBlacklist;
    public static String[] apksBlacklist;
    public static String[] zipBlacklist;
    /**
     * Extensions from the third field of the doc marker item, split on ';'. A single entry "none"
     * makes isDocExtension return false for every name.
     */
    public static String[] docExtensions;
    public static String[] defaultUnknownFiles;
    public static String[] eightExtensions;
    public static String[] sevenExtensions;
    /**
     * Replaced by the last filter_recent_files item split on ';', and set to a fixed list of seven
     * extensions when nothing has supplied it.
     */
    public static String[] recentFilterFileTypes;

    /**
     * Maps a category code to the type parsed for it: 1 photo, 2 music, 3 doc, 4 videos, 16 apks,
     * 32 zip, and any other code returns 0. For example, 16 returns apksType.
     */
    public static int getCategoryType(int category) {
        switch(category) {
            case 1:
                return photoType;
            case 2:
                return musicType;
            case 3:
                return docType;
            case 4:
                return videosType;
            case 16:
                return apksType;
            case 32:
                return zipType;
            default:
                return 0;
        }
    }

    /**
     * Returns a copy of the unknown-file list. When the static array is null or empty, it first
     * loads the list from the default_unknown_file string set in preferences. A missing or empty
     * set leaves the field unchanged, so the result can be null. The clone keeps callers from
     * altering the shared array, and the order follows the set's iteration.
     */
    public static String[] getDefaultUnknownFiles(Context context) {
        if(defaultUnknownFiles == null || defaultUnknownFiles.length == 0) {
            if(context != null) {
                Set unknownSets = PreferencesUtils.getStringSet(PreferenceManager.getDefaultSharedPreferencesName(context), "default_unknown_file", null);
                if(unknownSets != null && unknownSets.size() > 0) {
                    defaultUnknownFiles = (String[])unknownSets.toArray(new String[0]);
                }
            } else {
                FileLogger.errorWithTag("BlacklistParser", "context is null when getEightPaths");
            }
        }

        return defaultUnknownFiles != null?defaultUnknownFiles.clone():null;
    }

    /**
     * Same lazy load and copy as getDefaultUnknownFiles, but from the filter_recent_files
     * preference set.
     */
    public static String[] getRecentFilterFileTypes(Context context) {
        if(recentFilterFileTypes == null || recentFilterFileTypes.length == 0) {
            if(context != null) {
                Set btnSets = PreferencesUtils.getStringSet(PreferenceManager.getDefaultSharedPreferencesName(context), "filter_recent_files", null);
                if(btnSets != null && btnSets.size() > 0) {
                    recentFilterFileTypes = (String[])btnSets.toArray(new String[0]);
                }
            } else {
                FileLogger.errorWithTag("BlacklistParser", "context is null when getRecentFilterFileType");
            }
        }

        return recentFilterFileTypes != null?recentFilterFileTypes.clone():null;
    }

    /**
     * Compares the stored blacklist_version with the version in the provider row whose filtername
     * is filemanager-blacklist. If the provider row is newer, its XML is loaded and the new
     * version stored. Otherwise, a stored version below a fixed threshold reloads the bundled
     * asset without raising the stored version, so that branch repeats on every call. Preferences
     * are rewritten in both branches.
     */
    public static void updateBlacklistIfNeeded(Context context) {
        String prefName = PreferenceManager.getDefaultSharedPreferencesName(context);
        int ver = PreferencesUtils.getInt(prefName, "blacklist_version", 0);
        // Defaults to the stored version, so a missing row or a failed query makes ver < configVer
        // false.
        int configVer = ver;
        // Receives the XML text from column 1 and stays null when no row is found.
        String cursor = null;
        String[] projections = new String[]{"version", "xml"};
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.nearme.romupdate.provider.db/update_list");
        Cursor cursor1 = null;

        try {
            // Only the first matching row is read; column 0 is version and column 1 is xml, in
            // projection order.
            cursor1 = resolver.query(uri, projections, "filtername=\"filemanager-blacklist\"", null, null);
            if(cursor1 != null && cursor1.moveToFirst()) {
                cursor = cursor1.getString(1);
                configVer = cursor1.getInt(0);
            }
        } catch (Exception e) {
            // Keep the stored version when the provider query fails
        } finally {
            if(cursor1 != null) {
                cursor1.close();
            }

        }

        FileLogger.debugWithTag("BlacklistParser", "configVer = " + configVer + ", ver = " + ver);
        // For example, a stored 5 and a provider 7 load the provider XML and store 7. If that
        // row's xml is null, loadBlacklist falls back to the asset.
        if(ver < configVer) {
            // loadBlacklist returns true even when parsing fails, so the new version is stored in
            // that case too.
            if(loadBlacklist(context, cursor)) {
                PreferencesUtils.putValue(prefName, "blacklist_version", configVer);
            }

            saveListsToPreferences(context);
        } else if(ver < 2017082820) {
            loadBlacklist(context, null);
            saveListsToPreferences(context);
        }

    }

    /**
     * Parses db as XML text when it is non-null, otherwise the bundled filemanager-blacklist.xml
     * asset, then rewrites the ignored table from the static lists. A parse or asset error is only
     * logged, and the table update still runs with whatever the fields held before. The method
     * returns true in every case.
     */
    public static boolean loadBlacklist(Context context, String db) {
        try {
            if(db != null) {
                FileLogger.debugWithTag("BlacklistParser", "saveBlackListToDB xml != null");
                parseBlacklistXml(db, null);
            } else {
                FileLogger.debugWithTag("BlacklistParser", "null == xml");
                InputStream assetStream = context.getAssets().open("filemanager-blacklist.xml");
                // The finally closes the asset stream even when parsing throws.
                try {
                    parseBlacklistXml(null, assetStream);
                } finally {
                    assetStream.close();
                }
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("BlacklistParser", "parser BlackList Xml fail e = " + e);
        }

        updateIgnoredDatabase(context);
        return true;
    }

    /**
     * Copies the unknown-file, eight-extension, seven-extension and recent-filter arrays into sets
     * and writes them with the other keys in one putAll call. Null or empty arrays give empty
     * sets, so those keys are overwritten with empty sets.
     */
    public static void saveListsToPreferences(Context context) {
        HashSet music = new HashSet();
        HashSet videos = new HashSet();
        HashSet photo = new HashSet();
        HashSet doc = new HashSet();
        HashSet apks = new HashSet();
        Set unknownSets = new HashSet();
        Set eightExtensionSets = new HashSet();
        Set sevenExtensionSets = new HashSet();
        Set recentPaths = new HashSet();
        int i;
        int length;
        if(defaultUnknownFiles != null) {
            i = 0;
            length = defaultUnknownFiles.length;
            if(length > 0) {
                while (i < length) {
                    unknownSets.add(defaultUnknownFiles[i]);
                    i++;
                }
            }
        }

        if(eightExtensions != null) {
            i = 0;
            length = eightExtensions.length;
            if(length > 0) {
                while (i < length) {
                    eightExtensionSets.add(eightExtensions[i]);
                    i++;
                }
            }
        }

        if(sevenExtensions != null) {
            i = 0;
            length = sevenExtensions.length;
            if(length > 0) {
                while (i < length) {
                    sevenExtensionSets.add(sevenExtensions[i]);
                    i++;
                }
            }
        }

        if(recentFilterFileTypes != null) {
            i = 0;
            length = recentFilterFileTypes.length;
            if(length > 0) {
                while (i < length) {
                    recentPaths.add(recentFilterFileTypes[i]);
                    i++;
                }
            }
        }

        String prefName = PreferenceManager.getDefaultSharedPreferencesName(context);
        Map preferencesSetMap = new HashMap();
        preferencesSetMap.put("default_seven_list", music);
        preferencesSetMap.put("default_eight_list", videos);
        preferencesSetMap.put("default_nine_list", photo);
        preferencesSetMap.put("default_ten_list", doc);
        preferencesSetMap.put("default_eleven_list", apks);
        // getDefaultUnknownFiles reads this key back when its static array is empty.
        preferencesSetMap.put("default_unknown_file", unknownSets);
        preferencesSetMap.put("extension_eight_list", eightExtensionSets);
        preferencesSetMap.put("extension_seven_list", sevenExtensionSets);
        // getRecentFilterFileTypes reads this key back when its static array is empty.
        preferencesSetMap.put("filter_recent_files", recentPaths);
        PreferencesUtils.putAll(prefName, preferencesSetMap);
    }

    /**
     * Only category 3 can yield true; for it, the name is checked against docExtensions.
     */
    public static boolean isDocFile(int category, String name) {
        return category != 3?false:isDocExtension(name);
    }

    /**
     * Returns false when docExtensions is unset or is exactly the single entry "none". Otherwise a
     * null or empty name counts as a doc file, and any other name matches when its extension
     * equals an entry, ignoring case. For example, with {"pdf","doc"}, "a.PDF" gives true and
     * "a.txt" gives false.
     */
    public static boolean isDocExtension(String fileName) {
        if(docExtensions == null) {
            return false;
        } else {
            int length = docExtensions.length;
            if(length == 1 && !TextUtils.isEmpty(docExtensions[0]) && docExtensions[0].equals("none")) {
                return false;
            } else if(TextUtils.isEmpty(fileName)) {
                return true;
            } else {
                if(length > 0) {
                    // getExtension returns the text after the last dot, or an empty string when
                    // there is none. Empty entries are skipped below, so a name without an
                    // extension never matches.
                    String extension = FilenameUtils.getExtension(fileName);
                    String[] extensions = docExtensions;
                    int count = extensions.length;

                    for(int index = 0; index < count; ++index) {
                        String k = extensions[index];
                        if(!TextUtils.isEmpty(k) && k.equalsIgnoreCase(extension)) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }
    }

    /**
     * True when the name has no extension by FilenameUtils rules. This includes a null name, for
     * which getExtension returns null.
     */
    public static boolean hasNoExtension(String fileName) {
        return TextUtils.isEmpty(FilenameUtils.getExtension(fileName))?true:false;
    }

    /**
     * Makes sure the database named by a string resource exists under the app's databases
     * directory, copying it from assets when it is missing or empty. It then replaces the
     * ignored_category_path rows with the static category blacklists. The table is cleared only
     * when at least one list is non-empty, so a parse that yields no paths keeps the old rows.
     */
    public static void updateIgnoredDatabase(Context context) {
        String fileName = context.getResources().getString(StringIds.resourceFile);
        String path = VolumeEnvironment.joinDataDirPath(context, "databases", fileName);
        // File.length() is 0 for a missing file, so this covers both an absent and an empty file.
        if(new File(path).length() <= 0L) {
            copyAssetFileToDir(context, path, fileName);
        }

        SQLiteDatabase db = null;
        // Checked again because the copy only logs its failures.
        if(new File(path).length() <= 0L) {
            FileLogger.errorWithTag("BlacklistParser", "original db not exist!");
        } else {
            try {
                // Flag 0 opens the database read-write, which the delete and inserts need.
                SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, 0);
                // Kept in db so that the finally block closes the database on every path.
                db = database;
                if(musicBlacklist != null && musicBlacklist.length > 0 || videosBlacklist != null && videosBlacklist.length > 0 || photoBlacklist != null && photoBlacklist.length > 0 || docBlacklist != null && docBlacklist.length > 0 || apksBlacklist != null && apksBlacklist.length > 0 || zipBlacklist != null && zipBlacklist.length > 0) {
                    clearIgnoredTable(database);
                    // Each list is inserted with the code getCategoryType maps: music 2, videos 4,
                    // photo 1, doc 3, apks 16, zip 32.
                    if(musicBlacklist != null && musicBlacklist.length > 0) {
                        insertIgnoredPaths(musicBlacklist, 2, database);
                    }

                    if(videosBlacklist != null && videosBlacklist.length > 0) {
                        insertIgnoredPaths(videosBlacklist, 4, database);
                    }

                    if(photoBlacklist != null && photoBlacklist.length > 0) {
                        insertIgnoredPaths(photoBlacklist, 1, database);
                    }

                    if(docBlacklist != null && docBlacklist.length > 0) {
                        insertIgnoredPaths(docBlacklist, 3, database);
                    }

                    if(apksBlacklist != null && apksBlacklist.length > 0) {
                        insertIgnoredPaths(apksBlacklist, 16, database);
                    }

                    if(zipBlacklist != null && zipBlacklist.length > 0) {
                        insertIgnoredPaths(zipBlacklist, 32, database);
                    }
                }
            } catch (Exception e) {
                FileLogger.errorWithTag("BlacklistParser", "operateIgnoredDatabase e = " + e);
            } finally {
                if(db != null) {
                    db.close();
                }

            }

        }
    }

    /**
     * Deletes every row. A failure is only logged, and the caller goes on inserting.
     */
    public static void clearIgnoredTable(SQLiteDatabase ignoredDatabase) {
        try {
            ignoredDatabase.delete("ignored_category_path", null, null);
        } catch (Exception e) {
            FileLogger.errorWithTag("BlacklistParser", "deleteIgnoredDatabase e = " + e);
        }

    }

    /**
     * Inserts one row per path, numbering _id from 1 within each call. For example, three music
     * paths get _id 1, 2 and 3 with category_type 2. An exception ends the loop and is logged,
     * leaving the rows already inserted in place.
     */
    public static void insertIgnoredPaths(String[] paths, int category, SQLiteDatabase ignoredDatabase) {
        int count = 0;

        try {
            for(int length = paths.length; count < length; ++count) {
                ContentValues values = new ContentValues();
                values.put("_id", Integer.valueOf(count + 1));
                String basePath = paths[count];
                values.put("ignored_path", basePath);
                values.put("category_type", Integer.valueOf(category));
                ignoredDatabase.insert("ignored_category_path", null, values);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("BlacklistParser", "insertIgnoredDatabase e = " + e);
        }

    }

    /**
     * Reads string-array and integer elements, each identified by its first attribute, from xml
     * when it is non-empty, or else from is as UTF-8. Items are collected per list, and a list
     * replaces its static field only when it gained at least one item. Parse errors propagate to
     * the caller, and the type codes, docExtensions, unknownNoSuffixFilter and
     * recentFilterFileTypes assigned before the error stay changed.
     */
    public static void parseBlacklistXml(String xml, InputStream is) throws IOException, XmlPullParserException {
        ArrayList music = new ArrayList();
        ArrayList videos = new ArrayList();
        ArrayList photo = new ArrayList();
        ArrayList doc = new ArrayList();
        ArrayList apks = new ArrayList();
        ArrayList zip = new ArrayList();
        ArrayList unknownFiles = new ArrayList();
        ArrayList eightExtensions = new ArrayList();
        ArrayList sevenExtensions = new ArrayList();
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = pullParserFactory.newPullParser();
        // key persists across elements until the next string-array or integer start tag, so every
        // item tag after it is routed by that key.
        String key = null;
        String defaultName = "default_unknown_file";
        // When FeatureFlags.isOverseasRegion() is true, the unknown-file list is read from the
        // "_exp" array instead.
        if(FeatureFlags.isOverseasRegion()) {
            defaultName = "default_unknown_file_exp";
        }

        if(!TextUtils.isEmpty(xml)) {
            parser.setInput(new StringReader(xml));
        } else if(is != null) {
            parser.setInput(is, "UTF-8");
        }

        // nextTag skips leading whitespace to the first start tag. The loop then visits every
        // event until the document ends and acts only on start tags.
        for(int event = parser.nextTag(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if(XmlPullParser.START_TAG == event) {
                String name = parser.getName();
                if("string-array".equals(name)) {
                    // The first attribute is used whatever its name.
                    key = parser.getAttributeValue(0);
                }

                if("integer".equals(name)) {
                    key = parser.getAttributeValue(0);
                }

                if(key != null) {
                    String value;
                    String[] parts;
                    // An item naming its own list holds "name:type:extra" instead of a path
                    if(("default_music_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            // Any item whose text contains the list name is treated as the marker,
                            // not a path. For example, "default_music_blacklist:2:x" splits into
                            // three parts and sets musicType to 2. A marker with another part
                            // count is skipped, and a non-numeric middle part throws
                            // NumberFormatException out of the parse.
                            if(value != null && value.contains("default_music_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    musicType = Integer.parseInt(parts[1]);
                                }
                            } else {
                                music.add(value);
                            }
                        }
                    } else if(("default_videos_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            if(value != null && value.contains("default_videos_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    videosType = Integer.parseInt(parts[1]);
                                }
                            } else {
                                videos.add(value);
                            }
                        }
                    } else if(("default_photo_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            if(value != null && value.contains("default_photo_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    photoType = Integer.parseInt(parts[1]);
                                }
                            } else {
                                photo.add(value);
                            }
                        }
                    } else if(("default_doc_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            if(value != null && value.contains("default_doc_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    docType = Integer.parseInt(parts[1]);
                                    // For doc, the third field lists extensions. For example,
                                    // "default_doc_blacklist:3:pdf;doc" gives docType 3 and
                                    // docExtensions {"pdf","doc"}.
                                    docExtensions = parts[2].split(";");
                                }
                            } else {
                                doc.add(value);
                            }
                        }
                    } else if(("default_apks_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            if(value != null && value.contains("default_apks_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    apksType = Integer.parseInt(parts[1]);
                                }
                            } else {
                                apks.add(value);
                            }
                        }
                    } else if(("default_zip_blacklist").equals(key)) {
                        if("item".equals(name)) {
                            value = parser.nextText();
                            if(value != null && value.contains("default_zip_blacklist")) {
                                parts = value.split(":");
                                if(parts.length == 3) {
                                    zipType = Integer.parseInt(parts[1]);
                                }
                            } else {
                                zip.add(value);
                            }
                        }
                    } else if(defaultName.equals(key)) {
                        if("item".equals(name)) {
                            unknownFiles.add(parser.nextText());
                        }
                    } else if(("extension_eight_list").equals(key)) {
                        if("item".equals(name)) {
                            eightExtensions.add(parser.nextText());
                        }
                    } else if(("extension_seven_list").equals(key)) {
                        if("item".equals(name)) {
                            sevenExtensions.add(parser.nextText());
                        }
                    } else if(("filter_unknown_no_suffix").equals(key)) {
                        // Runs at the integer element's start tag, so nextText reads that
                        // element's text as the filter value; non-numeric text throws.
                        unknownNoSuffixFilter = Integer.parseInt(parser.nextText());
                    } else if(("filter_recent_files").equals(key) && "item".equals(name)) {
                        // Each item replaces the whole static list directly during parsing, so
                        // only the last item counts.
                        value = parser.nextText();
                        if(value != null) {
                            parts = value.split(";");
                            if(parts.length > 0) {
                                recentFilterFileTypes = parts;
                            }
                        }
                    }
                }
            }
        }

        if(music.size() > 0) {
            musicBlacklist = (String[])music.toArray(new String[0]);
        }

        if(videos.size() > 0) {
            videosBlacklist = (String[])videos.toArray(new String[0]);
        }

        if(photo.size() > 0) {
            photoBlacklist = (String[])photo.toArray(new String[0]);
        }

        if(doc.size() > 0) {
            docBlacklist = (String[])doc.toArray(new String[0]);
        }

        if(apks.size() > 0) {
            apksBlacklist = (String[])apks.toArray(new String[0]);
        }

        if(zip.size() > 0) {
            zipBlacklist = (String[])zip.toArray(new String[0]);
        }

        if(unknownFiles.size() > 0) {
            defaultUnknownFiles = (String[])unknownFiles.toArray(new String[0]);
        }

        if(eightExtensions.size() > 0) {
            BlacklistParser.eightExtensions = (String[])eightExtensions.toArray(new String[0]);
        }

        if(sevenExtensions.size() > 0) {
            BlacklistParser.sevenExtensions = (String[])sevenExtensions.toArray(new String[0]);
        }

        // Applies when neither this parse nor an earlier load supplied the list: seven extensions
        // split from the fixed string.
        if(recentFilterFileTypes == null || recentFilterFileTypes.length == 0) {
            recentFilterFileTypes = "db;dat;txt;log;xml;ind;prop".split(";");
        }

    }

    /**
     * Copies the asset pathFrom into the directory part of pathTo in 1 KB chunks, creating that
     * directory first. The directory comes from removing the separator plus pathFrom from pathTo,
     * so "/d/databases/a.db" with "a.db" gives "/d/databases". Failures are logged as warnings,
     * and the streams are closed separately so that an error closing one does not skip the other.
     */
    public static void copyAssetFileToDir(Context context, String pathTo, String pathFrom) {
        FileLogger.debugWithTag("BlacklistParser", "copyAssetsDbFileToDataDb " + pathFrom + " to " + pathTo);
        String dataDirPath = pathTo.replace(File.separator + pathFrom, "");
        File dataDir = new File(dataDirPath);
        if(!dataDir.exists() && !dataDir.mkdirs()) {
            FileLogger.errorWithTag("BlacklistParser", "copyAssetsDbFileToDataDb: cannot create directory.");
        } else {
            File toFile = new File(dataDir, pathFrom);
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                inputStream = context.getAssets().open(pathFrom);
                fileOutputStream = new FileOutputStream(toFile);
                byte[] buffer = new byte[1024];

                int length;
                // read returns -1 at end of stream, and only the bytes actually read are written,
                // so a short last chunk is copied exactly.
                while(-1 != (length = inputStream.read(buffer))) {
                    fileOutputStream.write(buffer, 0, length);
                }

                fileOutputStream.flush();
            } catch (Exception e) {
                FileLogger.warnWithTag("BlacklistParser", e.getMessage());
            } finally {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        FileLogger.warnWithTag("BlacklistParser", e.getMessage());
                    }
                }

                if(fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        FileLogger.warnWithTag("BlacklistParser", e.getMessage());
                    }
                }

            }

        }
    }

    /**
     * Returns a new mutable list with the array's elements in order, or an empty list for null.
     */
    public static ArrayList<String> toList(String[] array) {
        ArrayList list = new ArrayList();
        if(array != null) {
            Collections.addAll(list, array);
        }

        return list;
    }
}
