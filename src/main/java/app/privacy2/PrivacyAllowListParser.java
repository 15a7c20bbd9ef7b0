/*
 * Shared parsing for an allow list of directories kept in XML, whose source each subclass supplies
 * through openStream. getAllowList parses on first use and caches the lower-cased dir attributes
 * of item elements. getVersion reads the number in the first version element once and caches it.
 * Each read opens a new stream and closes it afterwards, so the two lookups read the source
 * separately. Parse errors are logged, and whatever was collected before the error is kept.
 */
package app.privacy2;

import app.util2.FileLogger;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.io.CloseableKt;

/**
 * Allow list parser.
 *
 */
public abstract class PrivacyAllowListParser {

    /**
     * -1 means "not yet read"; readVersion returns 0 when it finds nothing, and that 0 is cached
     * and not read again.
     */
    public int version = -1;
    public HashSet<String> allowSet = new HashSet<>();

    public final Set<String> getAllowList() {
        // An empty set triggers parsing, so a source with no items is parsed again on every call;
        // each parse adds to the same set.
        if (this.allowSet.isEmpty()) {
            parseContent();
        }
        return this.allowSet;
    }

    public final HashSet<String> getAllowSet() {
        return this.allowSet;
    }

    /**
     * Setting -1 makes the next getVersion read the source again.
     */
    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getVersion() {
        if (this.version == -1) {
            this.version = readVersion();
        }
        FileLogger.debugWithTag("PrivacyAllowListParser", Intrinsics.stringPlus("getVersion, versionCode=", Integer.valueOf(this.version)));
        return this.version;
    }

    public final void parseContent() {
        // A null stream, meaning the source could not be opened, leaves the set unchanged.
        InputStream openStream = openStream();
        if (openStream != null) {
            try {
                try {
                    XmlPullParser newPullParser = Xml.newPullParser();
                    newPullParser.setInput(openStream, null);
                    int eventType = newPullParser.getEventType();
                    while (true) {
                        // These are XmlPullParser event codes: 1 is END_DOCUMENT and 2 is
                        // START_TAG.
                        if (1 == eventType) {
                            break;
                        } else if (2 == eventType) {
                            Intrinsics.checkNotNullExpressionValue(newPullParser, "parser");
                            String readItemDir = readItemDir(newPullParser);
                            if (readItemDir != null) {
                                HashSet<String> allowSet = getAllowSet();
                                // Entries are lower-cased with Locale.ROOT, so input checked
                                // against the set must be lower-cased the same way to match.
                                String lowerCase = readItemDir.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                allowSet.add(lowerCase);
                            }
                        }
                        eventType = newPullParser.next();
                    }
                } catch (Exception e) {
                    // Any Exception stops the loop, and items already added stay in the set.
                    FileLogger.errorWithTag("PrivacyAllowListParser", Intrinsics.stringPlus("parseContent, error: ", e));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable unused) {
                    // closeFinally closes the stream, attaching any failure on close to th, and
                    // then th is rethrown.
                    CloseableKt.closeFinally(openStream, th);
                    throw th;
                }
            }
            // On the normal path this closes the stream after parsing or after a logged error.
            CloseableKt.closeFinally(openStream, null);
        }
    }

    /**
     * Returns the dir attribute of an item tag, matched ignoring case, or null for other tags or
     * for an item without dir.
     */
    public final String readItemDir(XmlPullParser xmlPullParser) {
        String name = xmlPullParser.getName();
        if (StringsKt.equals("item", name, true)) {
            return xmlPullParser.getAttributeValue(null, "dir");
        }
        return null;
    }

    /**
     * Unlike the item match, the "version" tag name is matched case-sensitively. Returns 0 when
     * the stream cannot be opened, the element is missing, or its text is not a number, since
     * NumberFormatException is caught and parseInt stays 0.
     */
    public final int readVersion() {
        InputStream openStream = openStream();
        if (openStream != null) {
            int parseInt = 0;
            try {
                try {
                    XmlPullParser newPullParser = Xml.newPullParser();
                    newPullParser.setInput(openStream, null);
                    boolean z = false;
                    for (int eventType = newPullParser.getEventType(); 1 != eventType; eventType = newPullParser.next()) {
                        if (2 == eventType) {
                            if (Intrinsics.areEqual("version", newPullParser.getName())) {
                                z = true;
                            }
                        } else if (z && 4 == eventType) {
                            String text = newPullParser.getText();
                            Intrinsics.checkNotNullExpressionValue(text, "version");
                            parseInt = Integer.parseInt(text);
                            break;
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Exception e) {
                    FileLogger.errorWithThrowable("PrivacyAllowListParser", "parserVersion, error:", e);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(openStream, th);
                throw th;
            }
            CloseableKt.closeFinally(openStream, null);
            return parseInt;
        }
        return 0;
    }

    /**
     * Called once for each parse or version read; it may return null when the source is
     * unavailable, and the caller closes any stream it returns.
     */
    public abstract InputStream openStream();

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new ConstructorMarker(null);
    }
}
