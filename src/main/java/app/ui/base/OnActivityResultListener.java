/*
 * Receives an activity result: the request code, the result code and the data intent.
 */
package app.ui.base;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
