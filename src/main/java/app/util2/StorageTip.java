/*
 * Shows a storage tip popup next to an anchor view, at most once per stored preference flag.
 * showWithDelay returns at once if the flag is already set. Otherwise it makes the anchor visible
 * and posts showTip to the main thread 200 ms later. showTip displays the popup only if it is not
 * already showing and the anchor is on screen, then sets the flag and hides the anchor.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StorageTip {
    private static final String TAG = "TipUtil";
    public final Context context;
    /**
     * Created on the first getMainHandler call and reused for every later post.
     */
    public final Lazy mainHandler = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    public w3.TipPopup tipView;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StorageTip(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.tipView = new w3.TipPopup(mContext);
    }

    public final Handler getMainHandler() {
        return (Handler) this.mainHandler.getValue();
    }

    /**
     * Returns without setting the flag when the tip is already showing, the anchor is null or the
     * anchor is not shown, so a later showWithDelay call can try again.
     */
    public static final void showTip(StorageTip storageTip, View anchor, int textResId, int gravity) {
        Intrinsics.checkNotNullParameter(storageTip, "this$0");
        w3.TipPopup tip = storageTip.tipView;
        if (tip != null) {
            tip.setOutsideTouchable(true);
            FileLogger.infoWithTag(TAG, Intrinsics.stringPlus("anchor is shown:", anchor == null ? null : Boolean.valueOf(anchor.isShown())));
            if (tip.isShowing() || anchor == null || !anchor.isShown()) {
                return;
            }
            tip.setText(storageTip.getContext().getResources().getString(textResId));
            // The popup is offset by 3 dp, converted to pixels for the current screen density.
            tip.showAtAnchor(anchor, gravity, true, DensityUtilsKt.dpToPx(storageTip.getContext(), 3), 0);
            // The flag is written only after showAtAnchor succeeds, so from then on showWithDelay
            // returns before posting anything.
            PreferencesUtils.putValue("filemanager_preferences", "phone_storage_tip", Boolean.TRUE);
            // The anchor is hidden once the tip is attached to it.
            anchor.setVisibility(View.GONE);
            FileLogger.infoWithTag(TAG, "tip has really showed");
        }
    }

    public final void showWithDelay(View anchor, int textResId, int gravity) {
        if (PreferencesUtils.getBoolean("filemanager_preferences", "phone_storage_tip", false)) {
            FileLogger.infoWithTag(TAG, "phone storage tip has showed and return");
            return;
        }
        if (anchor != null) {
            // The anchor must be shown before the post, or isShown would still be false
            // when the delayed check runs.
            anchor.setVisibility(View.VISIBLE);
        }
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                StorageTip.showTip(StorageTip.this, anchor, textResId, gravity);
            }
        }, 200L);
    }

    /**
     * Default-argument bridge. When mask has the 4 bit set, the gravity argument is replaced with
     * 128; modifier is ignored. For example, mask 4 with gravity 0 shows the tip with gravity 128,
     * and mask 0 keeps the given gravity.
     */
    public static void showWithDelayWithDefaults(StorageTip storageTip, View view, int textResId, int gravity, int mask, Object modifier) {
        if ((mask & 4) != 0) {
            gravity = 128;
        }
        storageTip.showWithDelay(view, textResId, gravity);
    }

    public final Context getContext() {
        return this.context;
    }
}
