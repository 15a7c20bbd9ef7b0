/*
 * A short-lived activity that opens MainActivity when no instance of it is active and the device
 * has finished setup, then closes itself. Any exception from the setting lookup or the launch is
 * logged under TAG and swallowed. The finally block calls finish on every path, so this activity
 * never stays on screen.
 */
package com.oplus.filemanager.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import app.util2.FileLogger;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UsbAttachedActivity extends Activity {
    private static final String TAG = "UsbAttachedActivity";
    private static final Companion Companion = new Companion(null);

    public UsbAttachedActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Opens only when no MainActivity is live and setup is finished; a missing setting reads
            // as 0, so nothing opens.
            if (!MainActivity.Companion.isActive() && Settings.Global.getInt(getContentResolver(), "device_provisioned", 0) == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                // If a MainActivity already exists in the task, FLAG_ACTIVITY_CLEAR_TOP removes
                // the activities above it before the intent is delivered.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("onCreate has error: ", e.getMessage()));
        } finally {
            // This runs whether the launch happened, was skipped or threw.
            finish();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
