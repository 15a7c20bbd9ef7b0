/*
 * Preference screen with a COUI toolbar above the list. Once the view exists, it wires the back
 * arrow to finish the activity and sets the subclass's title. It then inserts a spacer of
 * status-bar height at the top of the app bar. After layout, it sizes the list's first child to
 * the app bar height minus the divider, so later rows start below the bar. It also sets a window
 * background unless the subclass reports a transparent window. listView and toolbar stay null
 * until onViewCreated fills them.
 */
package app.preference.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;
import ui.drawable.DimenIds;
import ui.drawable.DrawableIds;
import ui.drawable.LayoutResources;
import ui.drawable.StringIds;
import ui.drawable.ViewIds;

/**
 * A {@link BasePreferenceFragment} with toolbar at top.
 */
public abstract class ToolbarPreferenceFragment extends BasePreferenceFragment {

    public RecyclerView listView = null;
    public COUIToolbar toolbar = null;

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Same as the base version except for the percent-width recycler layout.
        final COUIRecyclerView recyclerView = (COUIRecyclerView) inflater.inflate(
                LayoutResources.coui_preference_percent_recyclerview, parent, false);
        recyclerView.setEnablePointerDownAction(false);
        recyclerView.setLayoutManager(onCreateLayoutManager());
        return recyclerView;
    }

    /**
     * get Title of the Toolbar
     * @return The title to display on the toolbar.
     */
    public abstract String getToolbarTitle();

    /**
     * judge the window is transparent window or not.
     * Return false default, you should rewrite this method and return true when you's in transparent window.
     * @return if false, we just draw the default background, otherwise do nothing.
     */
    public boolean isTransparentWindow() {
        return false;
    }

    public static RecyclerView getListView(ToolbarPreferenceFragment toolbarPreferenceFragment) {
        return toolbarPreferenceFragment.listView;
    }

    public final int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. If it is not found, the id is 0
        // and the height stays 0, so the spacer collapses.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public final View createStatusBarSpacer(){
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(imageView.getContext()));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (COUIToolbar) view.findViewById(ViewIds.toolbar);
        // A layout without the toolbar id skips everything below, including the app bar spacer,
        // list sizing and window background.
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(DrawableIds.coui_back_arrow);
        toolbar.setNavigationContentDescription(StringIds.abc_action_bar_up_description);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        toolbar.setTitle(getToolbarTitle());

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar_layout);
        if (appBarLayout != null){
            View spacerView = createStatusBarSpacer();
            // Index 0 places the spacer above the toolbar inside the app bar.
            appBarLayout.addView(spacerView,0,spacerView.getLayoutParams());
        }


        listView = getListView();
        if (listView != null) {
            // Lets the list pass scroll events to nested-scrolling parents.
            ViewCompat.setNestedScrollingEnabled(listView, true);
            final AppBarLayout finalAppBarLayout = appBarLayout;
            // The listener is only registered when an app bar exists; otherwise the first child
            // keeps its own height.
            if (finalAppBarLayout != null)
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View listViewChild = getListView(ToolbarPreferenceFragment.this).getChildAt(0);
                            if (listViewChild != null) {
                                final int divideHeight = getResources().getDimensionPixelSize(DimenIds.toolbar_divider_height);
                                // The first child works as a top spacer: an app bar measured at
                                // 200 px with a 2 px divider gives a height of 198. The name says
                                // padding, but the value is applied as the child's height.
                                int paddingTop = finalAppBarLayout.getMeasuredHeight() - divideHeight;
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) listViewChild.getLayoutParams();
                                params.height = paddingTop;
                                listViewChild.setLayoutParams(params);
                                // The listener removes itself only once a first child exists, so
                                // it keeps firing on each layout pass until the adapter has
                                // produced one.
                                getListView(ToolbarPreferenceFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }


        // 如果当前是非透明窗口
        if (this.getActivity() != null && !(this.isTransparentWindow())) {
            this.getActivity().getWindow().setBackgroundDrawableResource(
                    DrawableIds.coui_window_background_with_card_selector);
        }
    }
}
