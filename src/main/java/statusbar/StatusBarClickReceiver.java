/*
 * Forwards status-bar click broadcasts to a listener while the receiver is registered on the
 * owning activity. register builds a new BroadcastReceiver for two actions, one fixed and one
 * supplied by BroadcastActionCompat, and registers it. onResume just calls register. The callback
 * is read when each broadcast arrives, so it can be set before or after registering.
 */
package statusbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import compat.BroadcastActionCompat;
import app.log.Logger;

public class StatusBarClickReceiver {
    public Activity activity;
    public BroadcastReceiver statusReceiver;
    public StatusBarClickListener callback;
    /**
     * Set before registerReceiver and cleared before unregisterReceiver, so a second register or
     * unregister in a row does nothing.
     */
    public boolean registered;

    public StatusBarClickReceiver(Activity activity) {
        this.activity = activity;
    }

    public final void register() {
        if (!registered) {
            statusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Logger.debug("COUIStatusBarResponseUtil", "The broadcast receiever was registered successfully and receives the broadcast");
                    // With no callback set, the broadcast is only logged and otherwise ignored.
                    if (callback != null) {
                        callback.onStatusBarClicked();
                        Logger.debug("COUIStatusBarResponseUtil", "onStatusBarClicked is called at time :" + System.currentTimeMillis());
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.oplus.clicktop");
            intentFilter.addAction(BroadcastActionCompat.getInstance().getStatusBarClickAction());
            registered = true;
            activity.registerReceiver(this.statusReceiver, intentFilter);
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            activity.unregisterReceiver(this.statusReceiver);
        }
    }

    public interface StatusBarClickListener {
        void onStatusBarClicked();
    }

    public void onResume() {
        register();
    }

    public void setCallback(StatusBarClickListener listener) {
        this.callback = listener;
    }
}
