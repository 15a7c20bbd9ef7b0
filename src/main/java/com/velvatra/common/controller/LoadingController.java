package com.velvatra.common.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.oplus.anim.EffectiveAnimationView;

import app.darkmode.ForceDarkHelper;
import v2.AlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import handler.WeakHandler;
import androidx.lifecycle.LifecycleOwner;
import lifecycle.ext.MutableLiveDataCompat;
import app.resources.LayoutRes;
import app.resources.StringIds;
import resources.StyleIds;
import app.resources.ViewIds;
import app.util2.ActivityUtils;
import app.util2.FileLogger;

import java.lang.ref.WeakReference;

public final class LoadingController implements View.OnClickListener, BaseLifeController {
    public final Handler handler;

    public ViewGroup container;
    public View loadingView;
    public EffectiveAnimationView animationView;
    public TextView tipsView;

    public boolean cancelable;
    public Boolean canceledOnTouchOutside;
    public boolean autoDismiss;

    public String tips;

    /**
     * String resource ID for the optional loading title.
     */
    public Integer titleResId;

    /**
     * The AlertDialog displayed during loading, if not using custom view mode.
     */
    public AlertDialog dialog;

    /**
     * Tracks whether the loading is currently visible.
     */
    public boolean showing;

    public long startTime;

    /**
     * Flag indicating whether the loading should use a dialog instead of an inline view.
     */
    public boolean useDialog;

    /**
     * Lifecycle owner whose lifecycle this controller observes.
     */
    public LifecycleOwner lifecycleOwner;

    public long timeoutMillis;

    /**
     * The owning {@link ComponentActivity}, weakly referenced.
     * Used for creating dialogs and accessing window context.
     */
    public WeakReference<ComponentActivity> activityRef;

    /**
     * Creates a controller for showing a loading UI,
     * and registers it to the provided lifecycle.
     * The {@link LoadingController} will automatically release resources
     * when the lifecycle is destroyed.
     *
     * @param activity The owning {@link ComponentActivity} used to create the dialog or view.
     *                 Internally stored as a weak reference.
     * @param lifecycleOwner The lifecycle owner to observe for automatic cleanup.
     */
    public LoadingController(ComponentActivity activity, LifecycleOwner lifecycleOwner) {
        handler = new LoadingHandler(this);
        // 3 * 60 * 1000 = 180000 ms, the wait before an autoDismiss loading is removed.
        timeoutMillis = 3 * 60 * 1000L;
        activityRef = new WeakReference<>(activity);
        lifecycleOwner.getLifecycle().addObserver(this);
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Show loading view from activity
     */
    public final LoadingController show() {
        // Both public entry points pass useDialog false and use the inline view; the dialog path
        // needs requestShow(true, ...).
        requestShow(false, null);
        return this;
    }

    /**
     * Show loading view in a given ViewGroup container.
     *
     * @param container The target {@link ViewGroup} into which the loading animation will be displayed.
     */
    public final LoadingController showInContainer(ViewGroup container) {
        requestShow(false, container);
        return this;
    }

    public final void requestShow(boolean useDialog, ViewGroup container) {
        if (showing) {
            FileLogger.warnWithTag(
                    TAG,
                    "Loading is showing, please try again after dismiss "
            );
            // A request while showing is not queued. A different mode dismisses the current
            // loading, honouring the minimum display time; the same mode restarts startTime so the
            // 500 ms minimum counts from this request.
            if (this.useDialog != useDialog) {
                dismissWithDelay();
            } else {
                startTime = SystemClock.elapsedRealtime();
            }
            return;
        }
        this.container = container;
        this.useDialog = useDialog;
        // Showing is deferred 100 ms; a dismissLoading within that window removes the message, so
        // short tasks never flash the loading UI.
        postShowDelayed(LOADING_MESSAGE_SHOW_DELAY_TIME);
    }

    /**
     * Hide loading view
     *
     * @param isImmediate fast hide
     */
    public final void dismiss(boolean isImmediate) {
        if (isImmediate) {
            dismissLoading();
        } else {
            dismissWithDelay();
        }
    }

    /**
     * Set touch outside cancel
     */
    public final LoadingController setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Dismisses the loading UI, either by removing it from the view hierarchy or dismissing the dialog.
     * Also clears pending show messages and the animation.
     */
    public final void dismissLoading() {
        // remove pending show messages
        handler.removeMessages(LOADING_MESSAGE_SHOW);
        // Pending show and dismiss messages are removed, so none of them acts on a later loading.
        handler.removeMessages(LOADING_MESSAGE_SHOW_DELAY);
        handler.removeMessages(LOADING_MESSAGE_DISMISS);
        handler.removeMessages(LOADING_MESSAGE_DISMISS_DELAY);

        if (useDialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (animationView != null) {
                animationView.clearAnimation();
            }
            if (container != null) {
                container.removeView(loadingView);
            }
        }
        // Reset even when nothing was attached, so the next request can show again.
        showing = false;
    }

    /**
     * Function body to display Loading View.
     */
    public final void showLoading() {
        // A SHOW message can arrive after an earlier show already succeeded; it is ignored then.
        if (showing) {
            FileLogger.warnWithTag(TAG, "Loading is showing");
            return;
        }

        // Checked before anything is built, so no view or dialog is created for a finishing or
        // destroyed activity.
        if (!isActivityAlive()) {
            FileLogger.warnWithTag(
                    TAG,
                    "show Loading, activity is not enable"
            );
            return;
        }

        if (useDialog) {
            ensureDialog();
            if (dialog != null) {
                dialog.show();
            }
        } else {
            ensureView();
            ViewGroup target = container;
            if (target != null) {
                // Inflated with a null parent, so layout params come from here: full width,
                // content height, centred in the container.
                if (target instanceof CoordinatorLayout) {
                    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // centered
                    lp.gravity = Gravity.CENTER;
                    target.addView(loadingView, lp);
                } else if (target instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    target.addView(loadingView, lp);
                } else {
                    // Default case: add view directly
                    target.addView(loadingView);
                }
                playAnimation();
            }
        }

        showing = true;
        startTime = SystemClock.elapsedRealtime();
        // DISMISS is handled at once and schedules DISMISS_DELAY after timeoutMillis; e.g. 180000
        // ms later dismissWithDelay runs and, being well past 500 ms, dismisses immediately.
        if (autoDismiss) {
            handler.sendEmptyMessage(LOADING_MESSAGE_DISMISS);
        }
    }

    /**
     * Hide loading view with minimum display duration
     */
    public final void dismissWithDelay() {
        // e.g. shown at 1000 ms and dismissed at 1200 ms: elapsed is 200, so dismissal is retried
        // 300 ms later. At exactly 500 ms elapsed it reschedules with 0 delay. Before any show,
        // startTime is 0 and elapsed is the time since boot.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed > LOADING_SHOW_DELAY) {
            dismissLoading();
        } else {
            scheduleDismiss(LOADING_SHOW_DELAY - elapsed);
        }
    }

    public final void dispatchMessage(int what) {
        switch (what) {
            case LOADING_MESSAGE_DISMISS_DELAY:
                dismissWithDelay();
                break;
            case LOADING_MESSAGE_SHOW_DELAY:
                // Re-posts SHOW with the same 100 ms delay instead of showing at once.
                postShowDelayed(LOADING_MESSAGE_SHOW_DELAY_TIME);
                break;
            case LOADING_MESSAGE_SHOW:
                showLoading();
                break;
            case LOADING_MESSAGE_DISMISS:
                scheduleDismiss(timeoutMillis);
                break;
            default:
                break;
        }
    }

    public static final void handleMessage(LoadingController controller, int what) {
        controller.dispatchMessage(what);
    }

    public final void postShowDelayed(long delayMillis) {
        handler.sendEmptyMessageDelayed(LOADING_MESSAGE_SHOW, delayMillis);
    }

    public final void scheduleDismiss(long delayMillis) {
        handler.sendEmptyMessageDelayed(LOADING_MESSAGE_DISMISS_DELAY, delayMillis);
    }

    /**
     * Ensures that the loading dialog is created.
     */
    public final void ensureDialog() {
        if (dialog == null) {
            createDialog();
        } else {
            updateViews();
        }
    }

    /**
     * Creates a loading dialog using COUI's AlertDialog with a rotating animation style.
     * The dialog is non-cancelable and does not respond to outside clicks.
     */
    public final void createDialog() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            if (!isActivityAlive()) {
                return;
            }

            AlertDialogBuilder builder = new AlertDialogBuilder(activity, StyleIds.COUIAlertDialog_Rotating);
            builder.setTitle(StringIds.os12_tagprogressbar);
            // Sets the field to a non-null false, so updateViews also makes the inline view
            // clickable; with false a click only logs.
            setCanceledOnTouchOutside(false);
            dialog = builder.create();
            // Applies cancelable, false unless set, and may replace the builder's title with
            // titleResId or tips.
            updateViews();
        }
    }

    /**
     * Ensures the loading view is properly created and updated.
     * If the view does not exist, it will be created.
     * If the view already exists, its info is updated.
     */
    public final void ensureView() {
        // Both must exist; if either is missing the whole layout is inflated again.
        if (loadingView != null && animationView != null) {
            updateViews();
        } else {
            createView();
        }
    }

    /**
     * Creates the loading view by inflating the layout and initializing the animation view
     * and tips view. Also clears the view's click listener and disables interaction.
     */
    public final void createView() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            if (!isActivityAlive()) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(
                    LayoutRes.loading_layout,
                    null
            );
            loadingView = view;
            animationView = view == null ? null : (EffectiveAnimationView) view.findViewById(ViewIds.loading_progress_bar);
            tipsView = loadingView == null ? null : (TextView) loadingView.findViewById(ViewIds.loading_tips);

            if (loadingView != null) {
                loadingView.setOnClickListener(null);
            }
            if (loadingView != null) {
                loadingView.setClickable(false);
            }
            if (loadingView != null) {
                loadingView.setEnabled(false);
            }

            // Runs last so a non-null canceledOnTouchOutside can re-enable the clicks disabled
            // just above.
            updateViews();
        }
    }

    /**
     * Starts the loading animation.
     * Checks if the current mode is night mode, and applies the corresponding animation.
     * The animation is started from a runnable posted to the view.
     */
    public final void playAnimation() {
        EffectiveAnimationView view = animationView;
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            view.setImageAssetsFolder("images");
            // The day or night asset is chosen now; the start is posted to the view so it runs
            // after the current addView pass.
            if (ForceDarkHelper.isNightModeOn(view.getContext())) {
                view.post(() -> applyNightAnimation(view));
            } else {
                view.post(() -> applyLightAnimation(view));
            }
        }
    }

    /**
     * Update loading info
     */
    public final void updateViews() {
        FileLogger.debugWithTag(TAG, "updateSetInfo");

        // Without a container, the window's android.R.id.content is used, so show() covers the
        // activity content. The fallback is stored and reused.
        if (container == null) {
            Activity activity = getActivity();
            ViewGroup contentView = null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                    }
                }
            }
            container = contentView;
        }

        if (titleResId != null) {
            int titleId = titleResId;
            if (dialog != null) {
                dialog.setTitle(titleId);
            }
            if (tipsView != null) {
                // With titleResId set, tipsView still gets tips, not the title; the title only
                // reaches the dialog.
                tipsView.setText(tips);
            }
        }

        String currentTips = tips;
        if (currentTips != null) {
            if (dialog != null) {
                // Applied after titleResId, so tips wins as the dialog title when both are set.
                dialog.setTitle(currentTips);
            }
            if (animationView != null) {
                animationView.setTooltipText(currentTips);
            }
            if (tipsView != null) {
                tipsView.setText(tips);
            }
        }

        if (dialog != null) {
            // cancelable defaults to false, so the back key does not cancel the dialog unless the
            // field is set.
            dialog.setCancelable(cancelable);
        }

        Boolean outsideCancel = canceledOnTouchOutside;
        if (outsideCancel != null) {
            boolean value = outsideCancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(value);
            }
            if (loadingView != null) {
                // Any non-null value, true or false, makes the overlay clickable so it takes
                // touches meant for views below; onClick dismisses only for TRUE.
                loadingView.setClickable(true);
            }
            if (loadingView != null) {
                loadingView.setEnabled(true);
            }
            if (loadingView != null) {
                loadingView.setOnClickListener(this);
            }
        }
    }

    /**
     * Dismisses the loading when the loading view is clicked and touch outside cancel is enabled.
     */
    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == ViewIds.loadingView) {
            if (Boolean.TRUE.equals(canceledOnTouchOutside)) {
                // Mask 1 forces dismiss(false), so the 500 ms minimum display still applies.
                dismissDefault(this, false, 1, null);
            } else {
                FileLogger.debugWithTag(TAG, "onClick loadingView cancel invalid");
            }
        }
    }

    @Override
    public void onDestroy() {
        FileLogger.debugWithTag(TAG, "LifeCycle on Destroyed");

        // Runs first, while container, dialog and views are still referenced.
        dismissLoading();
        // A null token removes every pending message, including the timeout and any delayed
        // dismiss, so none of them runs after teardown.
        handler.removeCallbacksAndMessages(null);

        dialog = null;
        if (animationView != null) {
            ActivityUtils.releaseAnimation(animationView);
        }
        animationView = null;
        loadingView = null;
        container = null;

        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        lifecycleOwner = null;

        if (activityRef != null) {
            activityRef.clear();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        FileLogger.debugWithTag(TAG, "LifeCycle on onResume");
        if (animationView != null) {
            animationView.resumeAnimation();
        }
    }

    public final ComponentActivity getActivity() {
        // activityRef is cleared in onDestroy, so this returns null afterwards.
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Returns true if activity alive
     */
    public final boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // A finishing activity, a destroyed one, or a cleared reference all count as not alive.
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    private static final String TAG = "LoadingController";

    /**
     * Message code: show loading view.
     */
    private static final int LOADING_MESSAGE_SHOW = 82;

    /**
     * Message code: hide loading view with delay.
     */
    private static final int LOADING_MESSAGE_DISMISS_DELAY = 80;

    /**
     * Default delay before showing loading view.
     */
    private static final long LOADING_MESSAGE_SHOW_DELAY_TIME = 100L;

    /**
     * Message code: delay before showing loading view.
     */
    private static final int LOADING_MESSAGE_SHOW_DELAY = 81;

    /**
     * Message code: schedule hiding the loading view after the timeout.
     */
    private static final int LOADING_MESSAGE_DISMISS = 83;

    /**
     * Minimum display duration.
     */
    private static final long LOADING_SHOW_DELAY = 500L;

    /**
     * Sets the day loading animation on the view and starts it.
     *
     * @param animationView The light animation view to start.
     */
    public static final void applyLightAnimation(EffectiveAnimationView animationView) {
        animationView.setAnimation("loading.json");
        animationView.playAnimation();
    }

    /**
     * Sets the night loading animation on the view and starts it.
     *
     * @param animationView The night animation view to start.
     */
    public static final void applyNightAnimation(EffectiveAnimationView animationView) {
        animationView.setAnimation("loading_night.json");
        animationView.playAnimation();
    }

    /**
     * Calls {@link #dismiss} with {@code false} when bit 1 of {@code mask} is set.
     */
    public static void dismissDefault(LoadingController controller, boolean isImmediate, int mask, Object marker) {
        // e.g. mask 1 with isImmediate true still calls dismiss(false); mask 0 passes isImmediate
        // through.
        controller.dismiss((mask & 1) != 0 ? false : isImmediate);
    }

    /**
     * Calls {@link #observe} with {@code null} for the container (bit 2 of {@code mask})
     * and for the condition (bit 4 of {@code mask}).
     */
    public static void observeDefault(LoadingController controller, MutableLiveDataCompat liveData,
            ViewGroup container, Function0 onCustomizing, int mask, Object marker) {
        // e.g. mask 6 drops both, so observe shows over the activity content with no customizing
        // check.
        controller.observe(liveData, (mask & 2) != 0 ? null : container, (mask & 4) != 0 ? null : onCustomizing);
    }

    /**
     * Observes the LiveData and reacts to the response.
     *
     * @param liveData Observable result data
     * @param container The target {@link ViewGroup} into which the loading animation will be displayed.
     * @param onCustomizing Condition to decide whether to show default loading.
     *                       If it returns true, the loading will not be shown.
     */
    public final void observe(
            MutableLiveDataCompat<Integer> liveData,
            ViewGroup container,
            Function0<Boolean> onCustomizing
    ) {
        LifecycleOwner owner = lifecycleOwner;
        // Nothing is observed after onDestroy, because lifecycleOwner is null then.
        if (owner != null && liveData != null) {
            liveData.observe(owner, result -> {
                // Only 0 shows the loading; null or any other value dismisses it at once.
                if (result == null || result != 0) {
                    // missing or non-zero result, hide loading at once
                    dismiss(true);
                } else {
                    // Returning true skips the default loading; a null condition always shows it.
                    boolean customizing = onCustomizing != null && onCustomizing.invoke();
                    if (!customizing) {
                        if (container != null) {
                            showInContainer(container);
                        } else {
                            show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Handler used to manage UI state transitions for the loading controller.
     *
     * This class extends {@link WeakHandler} and passes
     * internal messages related to showing, dismissing, or delaying
     * the loading UI to the controller.
     */
    public static final class LoadingHandler extends WeakHandler<LoadingController> {
        public LoadingHandler(LoadingController controller) {
            super(controller);
        }

        @Override
        public void onHandleMessage(Message msg, LoadingController controller) {
            // A null message or controller drops the message.
            if (msg != null && controller != null) {
                LoadingController.handleMessage(controller, msg.what);
            }
        }
    }
}
