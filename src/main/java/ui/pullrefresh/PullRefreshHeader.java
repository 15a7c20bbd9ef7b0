/*
 * A pull-to-refresh header that inflates a layout with an animated icon, sits above its parent's
 * top edge and tracks a numeric refresh state fed by onPullDistance. In state 1 the icon turns
 * from 270 toward 360 degrees; crossing the drag threshold moves to state 2 with a haptic pulse.
 * startRefreshIfReady or resetHeaderAnimation locks state 3, startRefreshing plays the animation,
 * and completeRefresh sets state 4. Views are fetched through an id-keyed cache, and the
 * constructor picks day or night animation assets.
 */
package ui.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oplus.anim.EffectiveAnimationView;

import app.resources.AppContext;
import app.resources2.Dimens;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.darkmode.ForceDarkHelper;
import kotlin.ranges.RangesKt;

import com.velvatra.common.utils.CommonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PullRefreshHeader extends BaseHeaderView {

    static {
        new Defaults(null);
    }

    /**
     * True while the last distance given to onPullDistance was positive.
     */
    public boolean isDragging;
    public final boolean isNightMode;
    public boolean isRefreshing;
    /**
     * The last distance passed to onPullDistance, read by startRefreshIfReady and
     * isAtRefreshThreshold.
     */
    public float mDragDistance;
    public int mHeaderSize;
    /**
     * Takes values 1 to 4 in this class; while it is 3, onPullDistance skips all state and icon
     * handling.
     */
    public int mRefreshState;
    /**
     * Holds only views that findViewById actually found and is never cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Pull distance at which icon rotation starts; the constructor sets it to the header height.
     */
    public int mDistanceBeginAnimation;

    /**
     * State 4 is left only when onPullDistance later sees a distance of zero or less, which resets
     * the header to state 1.
     */
    public void completeRefresh() {
        isRefreshing = false;
        mRefreshState = 4;
        ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getHeaderHeight() {
        return mHeaderSize;
    }

    public final int getMDistanceBeginAnimation() {
        return mDistanceBeginAnimation;
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public final void setMDistanceBeginAnimation(int distance) {
        mDistanceBeginAnimation = distance;
    }

    @Override
    public void setParent(ViewGroup group) {
        // Width is match parent and height wrap content. topMargin starts at 0, so with a default
        // height of 60 it becomes -180 and hides the header above the parent's top until it is
        // translated.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.topMargin -= AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(Dimens.default_height) * 3;
        if (group != null) group.addView(this, params);
    }

    /**
     * The lower bound is the header height, not the drag threshold. In state 2 the stored distance
     * is already at least the threshold, so the bound only matters in state 3. There, shrinking
     * distances no longer change the state; for example, 100 still passes when the threshold is
     * 200.
     */
    public boolean startRefreshIfReady() {
        if ((mRefreshState == 2 || mRefreshState == 3) && mDragDistance >= getHeaderHeight()) {
            mRefreshState = 3;
            ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
            if (view != null) view.clearAnimation();
            return true;
        }
        return false;
    }

    public boolean isAtRefreshThreshold() {
        // Exact float comparison against the int threshold: true only if the last distance was,
        // say, exactly 200.0 with a threshold of 200.
        if (mRefreshState == 3 && mDragDistance == getMDragDistanceThreshold()) return true;
        return false;
    }

    public void onPullDistance(float distance) {
        float animationAngle;

        // Stored and applied before the state-3 return, so the header keeps following the pull
        // even while locked.
        mDragDistance = distance;
        if (getMCanTranslation()) setTranslationY(distance);

        if (mRefreshState == 3) return;

        // A distance of zero or less resets to state 1 from state 1, 2 or 4, and rewinds the icon
        // to 270 degrees with progress 0.
        if (distance <= 0.0f) {
            isDragging = false;
            mRefreshState = 1;
            ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setRotation(270.0f);
                if (((EffectiveAnimationView)view).isAnimating()) ((EffectiveAnimationView)view).pauseAnimation();
                ((EffectiveAnimationView)view).setProgress(0.0f);
            }
        } else {
            isDragging = true;
        }

        if (mRefreshState == 1) {
            // With a header of 100, the start is 100 and the threshold is 200. A distance of 150
            // gives progress 0.5 and an angle of 0.5*90+270 = 315; 200 or more caps the angle at
            // 360.
            if (distance > mDistanceBeginAnimation) {
                int threshold = getMDragDistanceThreshold();
                float delta = distance - mDistanceBeginAnimation;
                float progress = delta / (float)(threshold - mDistanceBeginAnimation);
                progress = RangesKt.coerceAtMost(progress, 1.0f);
                // Rotate from 270 to 360 degrees as the pull approaches the threshold
                animationAngle = RangesKt.coerceAtLeast(progress, 0.0f) * 90.0f + 270.0f;
                ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
                if (view != null && !((EffectiveAnimationView)view).isAnimating()) {
                    view.setRotation(animationAngle);
                }
            }
            // This check runs in the same call as the rotation, so one jump past the threshold
            // enters state 2, and the state-2 block below also runs in that call.
            if (distance >= getMDragDistanceThreshold()) {
                mRefreshState = 2;
                performHaptic();
                ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        }

        if (mRefreshState == 2) {
            int id = ViewIds.iv_header;
            ImageView view = (EffectiveAnimationView) findViewCached(id);
            // Rotation restarts from 0 at the threshold, so a distance of 240 gives 20 degrees.
            // Since 360 and 0 look the same, there is no visible jump.
            if (view != null) view.setRotation((distance - getMDragDistanceThreshold()) / 2);

            // Dropping below the threshold returns to state 1, so a later crossing can fire the
            // haptic again.
            if (distance < getMDragDistanceThreshold()) {
                mRefreshState = 1;
                view = (EffectiveAnimationView) findViewCached(id);
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Locks state 3 like startRefreshIfReady but without any distance check, freezing
     * onPullDistance's state handling.
     */
    public void resetHeaderAnimation() {
        mRefreshState = 3;
        ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
        if (view != null) view.clearAnimation();
    }

    public void startRefreshing() {
        isRefreshing = true;
        ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
        // Waits 100 ms, then playHeaderAnimation resumes the icon animation from its current
        // progress.
        if (view != null) view.postDelayed(() -> playHeaderAnimation(this), 100L);
    }

    /**
     * Target of the posted lambda; it fetches the icon again through the cache when the delay
     * ends.
     */
    public static final void playHeaderAnimation(PullRefreshHeader pullRefreshHeader) {
        Intrinsics.checkNotNullParameter(pullRefreshHeader, "this$0");
        EffectiveAnimationView effectiveAnimationView = (EffectiveAnimationView) pullRefreshHeader.findViewCached(ViewIds.iv_header);
        if (effectiveAnimationView != null) effectiveAnimationView.resumeAnimation();
    }

    public PullRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context);

        // The header size must be set first, because getHeaderHeight feeds the animation start,
        // the threshold of twice the height and the child's height. A size of 100 gives 100, 200
        // and 100.
        Resources res = context.getResources();
        Integer defaultHeight = res != null ? res.getDimensionPixelSize(Dimens.default_height) : null;
        Intrinsics.checkNotNull(defaultHeight);
        mHeaderSize = defaultHeight;

        mDistanceBeginAnimation = getHeaderHeight();
        setMDragDistanceThreshold(getHeaderHeight() * 2);
        mRefreshState = 1;

        // Inflated without attaching, then added with explicit params so the child is exactly one
        // header height tall.
        View inflated = LayoutInflater.from(context).inflate(LayoutRes.pull_refresh_header_default, this, false);
        addView(inflated, new FrameLayout.LayoutParams(-1, getHeaderHeight()));

        isNightMode = CommonUtils.isNightMode(context);
        // Forced dark is turned off so the view shows its own day or night assets, chosen just
        // below.
        ForceDarkHelper.setForceDarkAllowed(this, false);

        if (ForceDarkHelper.isNightModeOn(context)) {
            EffectiveAnimationView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
            if (view != null) {
                view.setImageAssetsFolder("images_night");
                view.setAnimation("loading_night.json");
            }
        } else {
            EffectiveAnimationView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
            if (view != null) {
                view.setImageAssetsFolder("images");
                view.setAnimation("loading.json");
            }
        }

        // Starts at 270 degrees, the same angle onPullDistance sets at zero distance.
        ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
        if (view != null) view.setRotation(270.0f);
    }

    // Falls back to default attrs and style when their bits are set in mask
    public PullRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker ctorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Does not call super, so the child views do not get their saved state restored.
     */
    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> sparseArray) {
        Intrinsics.checkNotNullParameter(sparseArray, "sparseArray");
    }

    /**
     * Picks between two feedback constants using the night-mode flag captured in the constructor.
     */
    public final void performHaptic() {
        if (isNightMode) {
            performHapticFeedback(302);
        } else {
            performHapticFeedback(301);
        }
    }

    /**
     * Misses are not cached, so an absent id repeats findViewById on every call. A child replaced
     * after its first lookup would still be served from the cache.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(id);
        if (cached != null) return cached;
        View found = findViewById(id);
        if (found != null) {
            cache.put(id, found);
        }
        return found;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses a running icon animation once the view leaves the window.
        ImageView view = (EffectiveAnimationView) findViewCached(ViewIds.iv_header);
        if (view != null && ((EffectiveAnimationView)view).isAnimating()) {
            ((EffectiveAnimationView)view).pauseAnimation();
        }
    }

    /**
     * An empty holder; the outer static block creates one instance and discards it.
     */
    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker ctorMarker) {
            this();
        }
    }
}
