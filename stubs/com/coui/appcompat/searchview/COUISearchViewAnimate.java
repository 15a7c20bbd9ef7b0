// Stand-in for the vendor UI library's toolbar search bar: a horizontal LinearLayout holding a
// search field and a cancel button; hidden until shown, it moves from its menu item into the toolbar
// it is set behind (so clearing the menu keeps it), fades in there and tells the cancel listeners
// when cancel is tapped.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;

public class COUISearchViewAnimate extends LinearLayout {
    public interface OnCancelButtonClickListener {
        boolean onClickCancel();
    }

    private static final long ANIMATOR_DURATION = 150;
    private final COUISearchView searchView;
    private final List<OnCancelButtonClickListener> cancelListeners = new ArrayList<>();
    private boolean inputMethodAnimationEnabled = true;
    private Toolbar toolbar;

    public COUISearchViewAnimate(Context context) {
        this(context, null);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        searchView = new COUISearchView(context);
        searchView.setIconified(false);
        addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            for (OnCancelButtonClickListener listener : new ArrayList<>(cancelListeners)) {
                listener.onClickCancel();
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    public COUISearchView getSearchView() {
        return searchView;
    }

    public void setQueryHint(CharSequence hint) {
        searchView.setQueryHint(hint);
    }

    public CharSequence getQueryHint() {
        return searchView.getQueryHint();
    }

    public void addOnCancelButtonClickListener(OnCancelButtonClickListener listener) {
        cancelListeners.add(listener);
    }

    /** Moves the bar from its menu item into the toolbar; showing it clears the toolbar's title. */
    public void setAtBehindToolBar(Toolbar toolbar, int gravity, MenuItem menuItem) {
        this.toolbar = toolbar;
        if (getParent() != toolbar) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            toolbar.addView(this, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        }
        menuItem.setVisible(false);
    }

    public long getAnimatorDuration() {
        return ANIMATOR_DURATION;
    }

    public void setInputMethodAnimationEnabled(boolean enabled) {
        inputMethodAnimationEnabled = enabled;
    }

    public void showInToolBar() {
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(ANIMATOR_DURATION).start();
        if (toolbar != null) {
            toolbar.setTitle(null);
        }
        searchView.requestFocus();
        if (inputMethodAnimationEnabled) {
            openSoftInput(true);
        }
    }

    public void hideInToolBar() {
        openSoftInput(false);
        animate().alpha(0f).setDuration(ANIMATOR_DURATION).withEndAction(() -> setVisibility(View.GONE)).start();
    }

    public void openSoftInput(boolean open) {
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        View field = searchView.getSearchAutoComplete();
        if (imm == null || field == null) {
            return;
        }
        if (open) {
            field.requestFocus();
            imm.showSoftInput(field, 0);
        } else {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }
}
