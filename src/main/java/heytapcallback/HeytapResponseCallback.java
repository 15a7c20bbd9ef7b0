package heytapcallback;

import android.util.Log;

import app.synergy.ISynergyResponseCallback;
import app.synergy.ResponseData;

/** The older synergy service's answer to a send; each event is logged. */
public class HeytapResponseCallback extends ISynergyResponseCallback.Stub {
    @Override
    public void onStarted() {
        Log.d("SynergyClient", "onStarted");
    }

    @Override
    public void onResponse(ResponseData data) {
        Log.d("SynergyClient", "onResponse " + data);
    }

    @Override
    public void onCancelled() {
        Log.d("SynergyClient", "onCancelled");
    }
}
