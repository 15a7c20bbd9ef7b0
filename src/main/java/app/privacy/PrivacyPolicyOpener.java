/*
 * Launches a privacy policy page from the given activity, picking one of two intents by a storage
 * feature check and logging instead of propagating any launch error.
 */
package app.privacy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.util2.StorageFeature;

public final class PrivacyPolicyOpener {
    public static final PrivacyPolicyOpener INSTANCE = new PrivacyPolicyOpener();

    private PrivacyPolicyOpener() {
    }

    /**
     * Returns true on every path, including after a caught exception, so the result does not show
     * whether a page opened.
     */
    public final boolean openPrivacyPolicy(Activity activity) {
        try {
            // Use the boot registration statement page where supported, else the legal notices page
            if (StorageFeature.isStatementPageSupported()) {
                Log.d("Acme_PermissionUtils", "startExportPrivacyPolicyActivity T");
                Intent intent = new Intent("com.oplus.bootreg.activity.statementpage");
                intent.putExtra("statement_intent_flag", 2);
                // Limits resolution to that one package; if it is absent, startActivity throws and
                // the catch below logs it.
                intent.setPackage("com.coloros.bootreg");
                activity.startActivity(intent);
            } else {
                Log.d("Acme_PermissionUtils", "openExportPrivacyPolicy");
                Intent intent = new Intent("android.oem.intent.action.OP_LEGAL");
                intent.putExtra("op_legal_notices_type", 3);
                intent.putExtra("key_from_settings", true);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Acme_PermissionUtils", "openPrivacyPolicy: Failed to open privacy page: " + e.getMessage());
        }
        return true;
    }
}
