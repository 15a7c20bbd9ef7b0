/*
 * Keeps the subclass type through a chain, so setWindowGravity or setWindowAnimStyle can follow
 * the overridden standard setters. Setters not overridden here still return the base builder type.
 * The three gravity setters write one field and the three animation setters another, so the last
 * call in each group wins. create stores the dialog it builds. refresh works only on that stored
 * dialog, and building again replaces it.
 */
package v2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder whose setters return this class, plus the window gravity and window
 * animation of the dialog, applied when it is created. 0 keeps the window's own value.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    private int windowGravity;
    private int windowAnimations;
    /**
     * Null until create runs. It is kept only so refresh can reach the dialog's list.
     */
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    /**
     * Alias of setWindowGravity, as is setDialogGravity.
     */
    public AlertDialogBuilder setGravity(int gravity) {
        return setWindowGravity(gravity);
    }

    public AlertDialogBuilder setDialogGravity(int gravity) {
        return setWindowGravity(gravity);
    }

    public AlertDialogBuilder setWindowAnimStyle(int styleResId) {
        windowAnimations = styleResId;
        return this;
    }

    /**
     * Alias of setWindowAnimStyle, as is setDialogAnimationStyle.
     */
    public AlertDialogBuilder setAnimationStyle(int styleResId) {
        return setWindowAnimStyle(styleResId);
    }

    public AlertDialogBuilder setDialogAnimationStyle(int styleResId) {
        return setWindowAnimStyle(styleResId);
    }

    @Override
    public AlertDialog create() {
        // The dialog's window exists before it is shown, so settings made here apply from the
        // first show. Builder.show() also goes through this create.
        dialog = super.create();
        Window window = dialog.getWindow();
        // With no window, both settings are skipped without error.
        if (window != null) {
            // Since 0 is skipped, Gravity.NO_GRAVITY can never be applied through this builder.
            if (windowGravity != 0) {
                window.setGravity(windowGravity);
            }
            // Likewise, a style id of 0 is never applied, so the window keeps its theme animation.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
        }
        return dialog;
    }

    /** Redraws the list of the dialog last created, after its items changed. */
    public void refresh() {
        // Does nothing before any create, or when the dialog has no list, as with a message-only
        // dialog.
        ListView listView = dialog == null ? null : dialog.getListView();
        // Only a BaseAdapter exposes notifyDataSetChanged, so other ListAdapter types are left as
        // they are.
        if (listView != null && listView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Each override calls the base setter, which configures this same builder, and returns this so
     * the chain keeps the subclass type.
     */
    @Override
    public AlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        super.setOnKeyListener(listener);
        return this;
    }

    /**
     * setItems and setAdapter give the dialog a ListView, which is what refresh updates.
     */
    @Override
    public AlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) {
        super.setItems(itemsId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        super.setItems(items, listener);
        return this;
    }

    /**
     * An adapter extending BaseAdapter can be redrawn through refresh after its items change.
     */
    @Override
    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        super.setAdapter(adapter, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public AlertDialogBuilder setView(int layoutResId) {
        super.setView(layoutResId);
        return this;
    }
}
