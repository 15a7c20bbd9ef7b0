// Stand-in for the vendor UI library's snackbar: make makes it
// (material's Snackbar.make), setAction sets the action, show shows it.
package com.coui.appcompat.snackbar;

import android.view.View;
import com.google.android.material.snackbar.Snackbar;

public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar make(View view, CharSequence text, int duration) {
        return new COUISnackBar(Snackbar.make(view, text, duration));
    }

    public void setAction(int textRes, View.OnClickListener listener) {
        snackbar.setAction(textRes, listener);
    }

    public void show() {
        snackbar.show();
    }
}
