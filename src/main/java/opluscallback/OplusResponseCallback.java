package opluscallback;

import android.util.Log;

import synergy.transfer.ResponseCallback;
import synergy.transfer.ResponseInfo;

/** The service's answer to a send: accepted, rejected, or a response; each is logged. */
public class OplusResponseCallback extends ResponseCallback.Stub {
    @Override
    public void onAccepted() {
        Log.d("SynergyClient", "onAccepted");
    }

    @Override
    public void onRejected() {
        Log.d("SynergyClient", "onRejected");
    }

    @Override
    public void onResponse(ResponseInfo info) {
        Log.d("SynergyClient", "onResponse " + info);
    }
}
