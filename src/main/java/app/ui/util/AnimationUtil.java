/*
 * Builds Android animators for three jobs: fading and sliding in a layout view, timing
 * RecyclerView item changes, and moving a ProgressBar toward a new value. The show animation reads
 * a cached pixel offset in appLayoutTranslateY, which fetchAppLayoutTranslateY loads once and
 * resetAppLayoutTranslateY clears. Progress animations go through sProgressAnimators, which keeps
 * at most one running animator per bar, and through a view tag that remembers the last target.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.Map;
import java.util.WeakHashMap;

import app.resources2.Dimens;
import app.resources2.ViewIds;

import app.util2.FileLogger;

/**
 * 动画工具类
 *
 */
public class AnimationUtil {

    private static final String TAG = "AnimationUtil";
    /**
     * Maps each bar to its running animator, so a new request can cancel the old one. The entry is
     * removed when that animator ends.
     */
    private static final Map<ProgressBar, ValueAnimator> sProgressAnimators = new WeakHashMap<>();
    /**
     * The value -1 means not loaded yet; any other value is the cached pixel offset read from
     * resources.
     */
    public static int appLayoutTranslateY = -1;

    /**
     * 创建主页面显示动画
     */
    public static AnimatorSet createAppLayoutShowAnimation(View appLayoutView) {
        // Callers receive null here and must check for it before starting the set.
        if (null == appLayoutView) {
            FileLogger.debugWithTag(TAG,"createAppLayoutShowAnimation invalid paramter");
            return null;
        }

        //AppList 整体移动动画
        fetchAppLayoutTranslateY(appLayoutView.getContext());
        // This must run before the read below. Without a context and no earlier fetch the field
        // stays -1, so the margin animates from 1 to 0. With an offset of, say, 60 the view's top
        // margin moves from -60 to 0 while its alpha goes from 0 to 1.
        ValueAnimator translateValueAnimator = createTopMarginAnimator(appLayoutView, -appLayoutTranslateY, 0);
        translateValueAnimator.setInterpolator(new PathInterpolator(0.12f, 0.37f, 0.25f, 1.00f));
        translateValueAnimator.setDuration(440);
        translateValueAnimator.setStartDelay(100);

        //AppList alpha 动画
        ValueAnimator appLayoutAlphaAnimator = ObjectAnimator.ofFloat(appLayoutView, "alpha", 0f, 1f);
        appLayoutAlphaAnimator.setInterpolator(createStandardInterpolator());
        appLayoutAlphaAnimator.setDuration(440);
        appLayoutAlphaAnimator.setStartDelay(100);

        //拼装AnimatorSet
        AnimatorSet showAppLayoutAnimatorSet = new AnimatorSet();
        showAppLayoutAnimatorSet. playTogether(translateValueAnimator, appLayoutAlphaAnimator);
        showAppLayoutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Making the view visible when the set starts lets the fade play on a view that
                // may have been hidden before.
                appLayoutView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return showAppLayoutAnimatorSet;
    }

    /**
     * 创建动画时长设置对象
     */
    public static DefaultItemAnimator createDurationConfig() {
        // Only add, remove and move durations are set to 540 ms; change animations keep
        // DefaultItemAnimator's own duration.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(540);
        itemAnimator.setRemoveDuration(540);
        itemAnimator.setMoveDuration(540);
        return itemAnimator;
    }

    public static PathInterpolator createStandardInterpolator() {
        return new PathInterpolator(0.33f, 0.00f, 0.33f, 1.00f);
    }

    public static ValueAnimator createTopMarginAnimator(View startView, int from, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Integer) {
                int topMargin = (int) ((Integer) animatedValue);
                // The cast requires the view to sit in a LinearLayout; other parent types fail
                // with ClassCastException on the first frame. setLayoutParams is needed so the new
                // margin triggers a layout pass.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startView.getLayoutParams();
                layoutParams.topMargin = topMargin;
                startView.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }


    public static PathInterpolator createProgressInterpolator() {
        return new PathInterpolator(0.30f, 0.00f, 0.10f, 1.00f);
    }

    public static void fetchAppLayoutTranslateY(Context context) {
        // Once loaded, the offset is kept until resetAppLayoutTranslateY sets -1 again.
        if (null == context || appLayoutTranslateY != -1) {
            FileLogger.debugWithTag(TAG,"fetchAppLayoutTranslateY context : " + context);
            return;
        }
        appLayoutTranslateY = context.getResources().getDimensionPixelOffset(Dimens.main_app_Layout_translate_y);
    }

    public static void resetAppLayoutTranslateY() {
        appLayoutTranslateY = -1;
    }

    public static boolean startProgressAnimation(ProgressBar view, int progress) {
        if (null == view) {
            FileLogger.debugWithTag(TAG,"startProgressAnimation view is null");
            return false;
        }

        // The tag holds the last requested target, not the current value, so repeating a target
        // while it is still animating is ignored and returns false.
        Object oldProgressObject = view.getTag(ViewIds.porgress_tag_id);
        if (oldProgressObject instanceof Integer) {
            Integer oldProgress = (Integer) oldProgressObject;
            if (progress == oldProgress) {
                FileLogger.debugWithTag(TAG,"startProgressAnimation old progress " + progress);
                return false;
            }
        }

        int viewProgress = view.getProgress();
        int diff = Math.abs(progress - viewProgress);
        if (diff == 0) {
            FileLogger.debugWithTag(TAG,"startProgressAnimation no progress update");
            return false;
        }


        view.setTag(ViewIds.porgress_tag_id, progress);
        long duration = 540;
        // Small steps get a shorter animation: going from 30 to 33 (diff 3) takes 200 ms, while 30
        // to 80 takes 540 ms.
        if (diff < 5) {
            duration = 200;
        }

        ValueAnimator oldAnimator = sProgressAnimators.get(view);
        if (oldAnimator != null) {
            // Cancelling fires the old animator's end listener while the map still points to it,
            // so its entry is dropped before the new one is put in.
            oldAnimator.cancel();
        }
        // Starting from the bar's current progress lets a replaced animation continue from
        // wherever the cancelled one stopped.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(viewProgress, progress);
        sProgressAnimators.put(view, progressAnimator);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check keeps an old animator's late end callback from removing a
                // newer animator's entry.
                if (sProgressAnimators.get(view) == animation) {
                    sProgressAnimators.remove(view);
                }
            }
        });
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(createProgressInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object object = animation.getAnimatedValue();
                if (object instanceof Integer) {
                    view.setProgress((int) ((Integer) object));
                }
            }
        });

        FileLogger.debugWithTag(TAG,"startProgressAnimation diff = " + diff);
        progressAnimator.start();
        return true;
    }
}
