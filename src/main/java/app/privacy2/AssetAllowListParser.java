/*
 * Supplies the allow-list XML from the app's assets to the shared parsing in
 * PrivacyAllowListParser. Each call to openStream opens the named asset afresh, and the base class
 * closes it.
 */
package app.privacy2;

import app.util2.FileLogger;
import android.content.Context;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asset file allow list parser.
 *
 */
public final class AssetAllowListParser extends PrivacyAllowListParser {
    public final Context context;
    public final String xmlName;

    public AssetAllowListParser(Context context, String xmlName) {
        super();
        // The checks run before assignment, so a null argument fails construction.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(xmlName, "xmlName");
        this.context = context;
        this.xmlName = xmlName;
    }

    @Override
    public InputStream openStream() {
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(this.xmlName);
        } catch (Exception e) {
            FileLogger.errorWithThrowable("PrivacyAllowListParser", "getInputStream, error: ", e);
        }
        return inputStream;
    }
}
