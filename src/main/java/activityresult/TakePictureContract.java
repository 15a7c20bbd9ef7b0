package activityresult;

import androidx.activity.result.contract.ActivityResultContract;

import android.content.Context;
import android.content.Intent;

import result.IntentResult;

/**
 * Passes the caller-built Intent through unchanged and hands back the raw result code and data
 * unparsed.
 */
public final class TakePictureContract extends ActivityResultContract<Intent, IntentResult> {
    public TakePictureContract() {
    }

    @Override
    public IntentResult parseResult(int resultCode, Intent intent) {
        return new IntentResult(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }
}
