/*
 * Passes a caller-built intent through unchanged and returns the raw result code and data as an
 * ActivityResult. Any reading of a captured picture is left to the caller.
 */
package activityresult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import android.content.Context;
import android.content.Intent;

public final class TakePictureContract extends ActivityResultContract<Intent, ActivityResult> {
    public TakePictureContract() {
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }
}
