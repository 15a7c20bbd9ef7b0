/*
 * Reports whether the platform is supported by delegating to PrimaryReporter.isAvailable. The
 * static block decodes a Base64 string when the class loads and discards the result.
 */
package app.tracking;

import android.content.Context;
import android.util.Base64;

import app.session.PrimaryReporter;

import java.nio.charset.StandardCharsets;

public class PlatformCheck {

    static {
        new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbQ==", 0), StandardCharsets.UTF_8);
    }

    public static boolean isSupported(Context context) {
        return PrimaryReporter.isAvailable(context);
    }
}
