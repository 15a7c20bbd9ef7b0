/*
 * Loads bucket URLs, each with an order value, from an XML asset and keeps them in a static map
 * keyed by the hash code of the lowercased URL. The singleton constructor, reached through
 * getInstance and the holder class, calls loadWhiteList. That method opens the region-specific
 * asset and hands the stream to parseWhiteSets, which refills the shared bucketMap that
 * getBucketMap returns. The constructor discards the array that loadWhiteList returns, so the
 * static map is the only lasting result.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.flags.FeatureFlags;
import app.resources.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WhiteListConfig {
    public static final String configFileName;
    /**
     * Refilled in place by each completed parse. A parse that throws leaves it unchanged, and it
     * stays null until some parse completes.
     */
    public static HashMap<Integer, OrderedData> bucketMap;
    public Context context;

    static {
        // The asset name is fixed once at class load from the region flag, so a later change of
        // region does not switch files.
        configFileName = FeatureFlags.isOverseasRegion() ? "default_white_bucket_lists_config_exp.xml" :
                "default_white_bucket_lists_config.xml";
    }

    public static class WhiteListHolder {
        /**
         * Built when WhiteListHolder is first initialized, so the asset is parsed on the first
         * getInstance call rather than when WhiteListConfig itself loads.
         */
        public static WhiteListConfig instance = new WhiteListConfig();

        public WhiteListHolder() {
        }

        public static WhiteListConfig getInstance() {
            return instance;
        }
    }

    /**
     * For example, "12" returns 12, while null or "x" returns -99, and the "x" case also logs a
     * verbose message.
     */
    public static int parseIntSafe(String strNum) {
        if (strNum != null) {
            try {
                return Integer.parseInt(strNum);
            } catch (NumberFormatException nfe) {
                FileLogger.verboseWithTag("WhiteList", "[parserInt]xml wrong!");
            }
        }
        // -99 marks a missing or malformed value
        return -99;
    }

    /**
     * Returns null after logging when the XML is malformed or the asset cannot be read, and also
     * when the asset has no usable URLs. The stream is closed in the finally block on every path.
     */
    public static OrderedData[] loadWhiteList(Context context) {
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        OrderedData[] result = null;
        try {
            inputStream = assets.open(configFileName);
            if (inputStream != null) {
                result = parseWhiteSets(inputStream);
            }
            return result;
        } catch (XmlPullParserException e) {
            FileLogger.errorWithTag("WhiteList", e.getMessage());
            return null;
        } catch (IOException e) {
            FileLogger.errorWithTag("WhiteList", e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    FileLogger.errorWithTag("WhiteList", e.getMessage());
                }
            }
        }
    }

    public static OrderedData[] parseWhiteSets(InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        // nextTag moves to the root start tag, so a root element named whiteset is itself matched
        // by the loop below.
        parser.nextTag();
        ArrayList<OrderedData> datas = new ArrayList();
        HashMap<Integer, OrderedData> bucketHashMap = new HashMap();
        int type = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != type) {
            String name = parser.getName();
            // Only this outer match ignores case. The seturl and whiteset names inside a set are
            // compared exactly.
            if (name != null && "whiteset".equals(name.toLowerCase())) {
                int order = parseIntSafe(parser.getAttributeValue(null, "order"));
                // A missing or malformed order attribute is stored as -1, not as the -99 sentinel.
                if (order == -99) {
                    order = -1;
                }
                type = parser.next();
                while (XmlPullParser.END_DOCUMENT != type) {
                    if (XmlPullParser.START_TAG == type) {
                        name = parser.getName();
                        if ("seturl".equals(name)) {
                            String url = parser.nextText();
                            // Empty seturl text is skipped. nextText has already consumed the
                            // element up to its end tag, so next() moves on to the following
                            // event.
                            if (TextUtils.isEmpty(url)) {
                                type = parser.next();
                                continue;
                            }
                            OrderedData data = new OrderedData(url, order);
                            // URLs that differ only in case share one key, so the later one
                            // replaces the earlier in the map while the list keeps both.
                            bucketHashMap.put(Integer.valueOf(url.toLowerCase().hashCode()), data);
                            datas.add(data);
                        } else if ("whiteset".equals(name)) {
                            break;
                        }
                    } else if (XmlPullParser.END_TAG == type && "whiteset".equals(parser.getName())) {
                        break;
                    }
                    type = parser.next();
                }
                // Reaching the end of the document inside a set ends the outer loop without
                // another next() call.
                if (XmlPullParser.END_DOCUMENT == type) {
                    break;
                }
            }
            type = parser.next();
        }
        // The map is touched only after the whole document has parsed without an exception, so a
        // failed parse leaves the previous entries in place.
        if (bucketMap != null) {
            bucketMap.clear();
        } else {
            bucketMap = new HashMap();
        }
        bucketMap.putAll(bucketHashMap);
        // An asset with no URLs still clears the map, yet the method returns null instead of an
        // empty array.
        if (datas.size() > 0) {
            return datas.toArray(new OrderedData[0]);
        }
        FileLogger.debugWithTag("WhiteList", "[parserWhiteFilterBlock]parse xml, but get 0 item!");
        return null;
    }

    public WhiteListConfig() {
        this.context = AppContext.getAppContext();
        loadWhiteList(this.context);
    }

    public static WhiteListConfig getInstance() {
        return WhiteListHolder.getInstance();
    }

    public HashMap<Integer, OrderedData> getBucketMap() {
        return bucketMap;
    }
}
