/*
 * Reads the current Android Configuration from the shared app context, throwing
 * InitializationException until that context is set.
 */
package config;

import android.content.Context;
import android.content.res.Configuration;

import app.init.InitializationException;
import app.resources.AppContext;

/** The app's current configuration (locale, screen), read from the process context. */
public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    public static Configuration getConfiguration() throws InitializationException {
        Context context = AppContext.getAppContext();
        // Callers running before start-up sets the context get the exception, never null.
        if (context == null) {
            throw new InitializationException("app context not set");
        }
        return context.getResources().getConfiguration();
    }
}
