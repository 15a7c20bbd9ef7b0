package com.velvatra.common.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.velvatra.common.utils.CommonUtils;

import java.util.Objects;

import app.resources.StringIds;
import app.fastscroll.EmptyStateView;
import app.fastscroll.GuideDocumentsUIView;

public final class FileEmptyController implements BaseLifeController {
    public EmptyStateView emptyView;

    public GuideDocumentsUIView guideView;

    /**
     * Initializes the {@link FileEmptyController} and registers it as a lifecycle observer.
     *
     * @param lifecycle The lifecycle associated with the host component.
     */
    public FileEmptyController(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Calls {@link #show} and uses the default asset and text for the arguments whose bit is set in
     * {@code mask} (4: asset, 8: text).
     */
    public static View showDefault(FileEmptyController controller, Context context, ViewGroup rootView,
            String asset, int strId, int mask, Object marker) {
        // Bit 4 replaces asset with the day empty-file animation and bit 8 replaces strId with
        // StringIds.empty_file; e.g. mask 12 ignores both passed values, mask 4 keeps the passed
        // strId.
        return controller.show(context, rootView, (mask & 4) != 0 ? EMPTY_FILE_JSON : asset,
                (mask & 8) != 0 ? StringIds.empty_file : strId);
    }

    /**
     * Shows the {@link EmptyStateView} inside the specified {@code rootView}.
     * This method sets up the view to display an appropriate asset and text, and
     * hides any guide-related UI.
     *
     * @param context The context used to create the {@link EmptyStateView}.
     * @param rootView The {@link ViewGroup} to which the {@link EmptyStateView} should be added.
     *                 It will be placed at index 0.
     * @param asset The asset filename to display.
     * @param strId The string resource ID to be shown as the empty state text.
     * @return The shown {@link EmptyStateView} instance.
     */
    public final View show(Context context, ViewGroup rootView, String asset, int strId) {
        // add the empty view
        createEmptyView(context, rootView);
        // Must follow createEmptyView, because setEmptyTextId and applyAsset do nothing while the
        // empty view is null.
        setEmptyTextId(strId);
        applyAsset(asset);
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            emptyStateView.setEmptyVisible(View.VISIBLE);
        }
        GuideDocumentsUIView guide = getGuideView();
        if (guide != null) {
            // The guide is hidden whenever the empty state is shown, so only one of them is
            // visible.
            guide.applyVisibility(View.GONE, -1);
        }
        // createEmptyView assigns emptyView whenever it is null, so this requireNonNull does not
        // throw here.
        return Objects.requireNonNull(getEmptyView());
    }

    /**
     * Hides the {@link EmptyStateView}.
     * Also sets the visibility of any {@link GuideDocumentsUIView} to GONE.
     */
    public final void hideEmpty() {
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            emptyStateView.setEmptyVisible(View.GONE);
        }
        GuideDocumentsUIView guide = getGuideView();
        if (guide != null) {
            guide.applyVisibility(View.GONE, -1);
        }
    }

    /**
     * Shows the empty state UI of the given view.
     * If the empty view exists and its empty visibility is {@link View#VISIBLE},
     * it will set its own visibility to {@link View#VISIBLE}.
     * If the guide view exists and is visible, it will apply
     * the visibility logic using {@link GuideDocumentsUIView#applyVisibility}.
     */
    public final void showEmpty() {
        EmptyStateView emptyStateView = getEmptyView();
        // Only re-applies VISIBLE to a view whose recorded state is already VISIBLE; a view hidden
        // by hideEmpty stays hidden.
        if (emptyStateView != null && emptyStateView.getEmptyVisibility() == View.VISIBLE) {
            emptyStateView.setEmptyVisible(View.VISIBLE);
        }
        GuideDocumentsUIView guide = getGuideView();
        if (guide != null && guide.getGuideDocumentsUIVisibility() == View.VISIBLE) {
            guide.applyVisibility(View.VISIBLE, -1);
        }
    }

    /**
     * Creates and adds an {@link EmptyStateView} to the given {@code rootView} if it hasn't been created yet.
     * The view will be added at index 0 and will match the parent's size.
     *
     * @param context The context used to create the view.
     * @param rootView The {@link ViewGroup} to which the {@link EmptyStateView} should be added.
     */
    public final void createEmptyView(Context context, ViewGroup rootView) {
        // The view is built once and reused until onDestroy clears the field.
        if (getEmptyView() == null) {
            emptyView = new EmptyStateView(context);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
            // Index 0 makes the empty view the first child of rootView, so it is drawn beneath
            // every sibling, including a guide view added later.
            rootView.addView(getEmptyView(), 0, params);
        }
    }

    /**
     * Sets the empty state asset displayed in the {@link EmptyStateView}.
     *
     * The animation is defined based on the current night mode:
     * - Empty File Animation:
     *   - Night mode: {@code empty_file_night.json}
     *   - Default: {@code empty_file.json}
     *
     * - Empty Search Animation:
     *   - Night mode: {@code empty_search_night.json}
     *   - Default: {@code empty_search.json}
     *
     * In night mode the view's alpha is reduced to 0.5.
     *
     * @param asset The name of the asset to use ({@code empty_file.json} or {@code empty_search.json}).
     *              It must match one of the supported asset names, otherwise no change is applied.
     */
    public final void applyAsset(String asset) {
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            // Only the two day asset names are matched; any other value, including a night asset
            // name or null, leaves alpha and animation unchanged.
            if (EMPTY_FILE_JSON.equals(asset)) {
                EmptyStateView current = getEmptyView();
                // Night mode is read from the empty view's own context at call time, so a theme
                // change needs another applyAsset call to switch assets.
                if (CommonUtils.isNightMode(current != null ? current.getContext() : null)) {
                    emptyStateView.setAlpha(0.5f);
                    emptyStateView.setEmptyAnimation(EMPTY_FILE_NIGHT_JSON);
                } else {
                    emptyStateView.setAlpha(1.0f);
                    emptyStateView.setEmptyAnimation(EMPTY_FILE_JSON);
                }
            } else if (EMPTY_SEARCH_JSON.equals(asset)) {
                EmptyStateView current = getEmptyView();
                if (CommonUtils.isNightMode(current != null ? current.getContext() : null)) {
                    emptyStateView.setAlpha(0.5f);
                    emptyStateView.setEmptyAnimation(EMPTY_SEARCH_NIGHT_JSON);
                } else {
                    emptyStateView.setAlpha(1.0f);
                    emptyStateView.setEmptyAnimation(EMPTY_SEARCH_JSON);
                }
            }
        }
    }

    /**
     * Sets the text of the empty state view.
     */
    public final void setEmptyTextId(int strId) {
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            emptyStateView.setEmptyTextViewId(strId);
        }
    }

    /**
     * Get the {@link EmptyStateView} from container
     * @return EmptyStateView
     */
    public final EmptyStateView getEmptyView() {
        return emptyView;
    }

    /**
     * Get the {@link GuideDocumentsUIView} from container
     * @return GuideDocumentsUIView
     */
    public final GuideDocumentsUIView getGuideView() {
        return guideView;
    }

    /**
     * Releases resources held by the {@link EmptyStateView}, such as canceling its animation.
     */
    @Override
    public void onDestroy() {
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            // Cancelled before the reference is dropped, since afterwards the animation can no
            // longer be reached from here.
            emptyStateView.cancelEmptyAnimation();
        }
        // Only the reference is dropped; the view stays in rootView, and a later show adds a new
        // EmptyStateView at index 0. guideView is kept.
        emptyView = null;
    }

    /**
     * Shows a guide UI view within the given {@code rootView}.
     * If the guide view has not been created yet, it will be created
     * and added to the {@code rootView} matching the parent's size.
     *
     * The guide view is made visible and also receives {@code guideState}.
     *
     * The method also hides the empty view,
     * ensuring that only the guide view is displayed.
     *
     * @param context The {@link Context} used to create the guide view.
     * @param rootView The {@link ViewGroup} to which the guide view will be added.
     * @param currentPath The current docs path being guided.
     * @param guideState The value passed to the guide view together with its visibility.
     */
    public final void showGuide(
            Context context,
            ViewGroup rootView,
            String currentPath,
            int guideState
    ) {
        if (getGuideView() == null) {
            guideView = new GuideDocumentsUIView(context);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
            // No index, so the guide is appended last and sits above the empty view at index 0.
            rootView.addView(getGuideView(), params);
        }
        GuideDocumentsUIView guide = getGuideView();
        if (guide != null) {
            // The path is updated on every call, even when the guide already existed.
            guide.setCurrentPath(currentPath);
            guide.applyVisibility(View.VISIBLE, guideState);
        }
        EmptyStateView emptyStateView = getEmptyView();
        if (emptyStateView != null) {
            // The empty view is hidden, not removed from rootView.
            emptyStateView.setEmptyVisible(View.GONE);
        }
    }

    /** Animation asset file for empty state in day mode. */
    private static final String EMPTY_FILE_JSON = "empty_file.json";

    /** Animation asset file for empty state in night mode. */
    private static final String EMPTY_FILE_NIGHT_JSON = "empty_file_night.json";

    /** Animation asset file for empty search result in day mode. */
    private static final String EMPTY_SEARCH_JSON = "empty_search.json";

    /** Animation asset file for empty search result in night mode. */
    private static final String EMPTY_SEARCH_NIGHT_JSON = "empty_search_night.json";
}
