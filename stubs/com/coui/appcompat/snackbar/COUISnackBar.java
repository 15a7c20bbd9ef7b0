// Stand-in for the vendor UI library's snackbar, with the letter names its caller uses: q makes it
// (material's Snackbar.make), s sets the action, u shows it.
package com.coui.appcompat.snackbar;

import android.view.View;
import com.google.android.material.snackbar.Snackbar;

public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar q(View view, CharSequence text, int duration) {
        return new COUISnackBar(Snackbar.make(view, text, duration));
    }

    public void s(int textRes, View.OnClickListener listener) {
        snackbar.setAction(textRes, listener);
    }

    public void u() {
        snackbar.show();
    }
}
