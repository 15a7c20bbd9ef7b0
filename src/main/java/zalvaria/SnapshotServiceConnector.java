/*
 * Binds to an external thumbnail service, holds requests back until the binding is live, and
 * relays results to a SnapshotManager. enqueueThumbnail either tells the listener the service is
 * ready or parks the request and starts a single bind. The connection callbacks then set the
 * service reference and the bound and connecting flags, start or cancel the ScrollHelper, and
 * notify the manager. generateThumbnail records the task with the manager and sends the remote
 * call. On each reply it removes the task and asks the manager to load the next one.
 */
package zalvaria;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import snapshot.AdapterCallback;
import snapshot.AppContext;
import snapshot.ConnectListener;
import snapshot.ScanModeModel;
import snapshot.ScrollHelper;
import snapshot.SnapshotClient;
import snapshot.SnapshotManager;

import liteservice.ConvertCallback;
import liteservice.ConvertTask;
import liteservice.OfficeLiteService;
import liteservice.ThumbnailCallback;

import java.util.List;

public class SnapshotServiceConnector implements ScrollHelper.Listener, SnapshotClient {
    /**
     * Null until onServiceConnected obtains an interface; set back to null on disconnect, on
     * binding death and in unbindService.
     */
    public OfficeLiteService officeService;
    public ScrollHelper serviceHandle;
    public ScanModeModel progressListener;
    public SnapshotManager serviceManager;
    /** 防抖 */
    public boolean connecting;
    /** service是否绑定了 */
    public boolean bound;

    /**
     * These callbacks lock the outer connector, so they cannot interleave with bindService,
     * unbindService, enqueueThumbnail or bindServiceOnce.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            synchronized (SnapshotServiceConnector.this) {
                serviceHandle.start();
                officeService = OfficeLiteService.Stub.asInterface(service);
                if (officeService != null) {
                    try {
                        // A RemoteException from registration is swallowed, and bound is still set
                        // to true.
                        officeService.registerCallback(callback);
                    } catch (RemoteException e) {
                    }

                    bound = true;
                } else {
                    bound = false;
                }

                // connecting is cleared whether or not an interface was obtained, so a later
                // enqueue can start another bind.
                connecting = false;
                if (officeService != null) {
                    // The manager is told of success only when the interface exists; a null binder
                    // leaves it unnotified.
                    serviceManager.onServiceConnected(true, null);
                }

                AdapterCallback.log("ZalvaRiaTag", "onServiceConnected is invoking");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // onServiceDisconnected and onBindingDied perform the same reset: cancel the helper,
            // drop the service, and clear both flags.
            synchronized (SnapshotServiceConnector.this) {
                if (serviceHandle != null) {
                    serviceHandle.cancel();
                }

                officeService = null;
                bound = false;
                connecting = false;
                AdapterCallback.log("ZalvaRiaTag", "onServiceDisconnected is invoking");
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            synchronized (SnapshotServiceConnector.this) {
                if (serviceHandle != null) {
                    serviceHandle.cancel();
                }

                officeService = null;
                bound = false;
                connecting = false;
                AdapterCallback.log("ZalvaRiaTag", "onBindingDied is invoking");
            }
        }
    };

    /**
     * Receives events the service pushes after registration in onServiceConnected. Its
     * synchronized blocks lock this stub object, not the connector.
     */
    public final ConvertCallback.Stub callback = new ConvertCallback.Stub() {

        @Override
        public void onDownloadFileFinish(boolean result, ConvertTask task, Bundle param) {
            AdapterCallback.log("ZalvaRiaTag", "downloadFileFinish is callback;  result is " + result);
            synchronized (this) {
                // Only a successful download reaches the progress model.
                if (result && progressListener != null) {
                    progressListener.onDownloadFinished();
                }
            }

        }

        @Override
        public void onConvertResult(boolean result, ConvertTask task, Bundle param) {

        }

        @Override
        public void onStopConverting(boolean result, ConvertTask task, Bundle param) {
            AdapterCallback.log("ZalvaRiaTag", "stopConverting is callback;  result is " + result);
            synchronized (this) {
                if (result) {
                    // The manager hears only successful stops, so the value it receives is true.
                    serviceManager.onStopConverting(result);
                }

            }
        }
    };

    /**
     * The manager must supply a non-null ScrollHelper and ScanModeModel. The progress model is
     * reset and this connector registered as the helper's listener before any bind happens.
     */
    public SnapshotServiceConnector(SnapshotManager serviceManager) {
        this.serviceManager = serviceManager;
        this.serviceHandle = serviceManager.getScrollHelper();
        this.progressListener = serviceManager.getScanModeModel();
        this.progressListener.reset();
        this.serviceHandle.setListener(this);
    }

    @Override
    public boolean isServiceBound() {
        synchronized (this) {
            // Requires both the flag and a live interface.
            return this.bound && this.officeService != null;
        }
    }

    @Override
    public void disconnect() {
        // Only asks the service to end its process, or cancels the helper when not bound.
        // Releasing the binding itself is done by unbindService.
        killProcess();
    }

    @Override
    public void enqueueThumbnail(Context context, ConnectListener listener, List<AppContext> delayLoadPathContext, AppContext loadFilePathInfo) {
        synchronized (this) {
            // isServiceBound takes the same monitor again, which is allowed because Java monitors
            // are reentrant.
            if (this.isServiceBound()) {
                if (listener != null) {
                    listener.onConnected(true, loadFilePathInfo);
                }
            } else {
                // The request is parked in the caller's list; what happens to it after the
                // connection comes up is up to the owner of that list.
                delayLoadPathContext.add(loadFilePathInfo);
                bindServiceOnce(context);
            }
        }
    }

    @Override
    public void bindService(Context context) {
        synchronized (this) {
            Intent intent = new Intent("cn.wps.moffice.service.lite.work.snapshot.actionv2");
            intent.setPackage("cn.wps.moffice.lite");
            intent.setFlags(0x10000000);
            intent.setClassName("cn.wps.moffice.lite", "cn.wps.moffice.service.lite.work.snapshot.SnapshotLiteServiceV2");
            intent.putExtra("issupport_stopprocess", true);
            // If the system refuses the bind, connecting is reset so bindServiceOnce can try
            // again. If the bind succeeds, connecting stays set until a connection callback clears
            // it.
            if (!context.bindService(intent, this.connection, 1)) {
                this.connecting = false;
            }
            AdapterCallback.log("ZalvaRiaTag", "bindService is invoking");
        }
    }

    @Override
    public void unbindService(Context context) {
        synchronized (this) {
            AdapterCallback.log("ZalvaRiaTag", "unBindService is invoking");

            try {
                if (serviceHandle != null) {
                    this.serviceHandle.cancel();
                }

                // Unbinds only when a connection was made or an interface is held, and any
                // throwable from unbinding is swallowed.
                if (this.bound || this.officeService != null) {
                    context.unbindService(this.connection);
                }
            } catch (Throwable err) {
            } finally {
                // Whatever unbinding did, the connector ends up unbound and idle.
                this.bound = false;
                this.officeService = null;
                this.connecting = false;
            }
        }
    }


    @Override
    public void generateThumbnail(final AppContext loadFilePathInfo) throws RemoteException {
        // With no service the request fails at once. The inner callback receives false and a
        // bundle holding the input path and uri, so the caller can match the failure to its file.
        if (officeService == null) {
            AdapterCallback.log("ZalvaRiaTag", "generateThumbnail is invoking,  mOfficeLiteService == null");
            if (loadFilePathInfo != null && loadFilePathInfo.getInnerCallback() != null) {
                Bundle result = new Bundle();
                result.putString("inputPath", loadFilePathInfo.getPath());
                result.putParcelable("inputUri", loadFilePathInfo.getUri());
                loadFilePathInfo.getInnerCallback().onResult(false, result, loadFilePathInfo);
            }
            return;
        }

        if (loadFilePathInfo == null) {
            AdapterCallback.log("ZalvaRiaTag", "generateThumbnail is invoking,  toLoad == null");
            return;
        }

        // A request without an inner callback has nobody to report to, so it is removed from the
        // manager's tasks instead of being sent.
        if (loadFilePathInfo.getInnerCallback() == null) {
            AdapterCallback.log("ZalvaRiaTag", "generateThumbnail is invoking,  toLoad.getInnerCallback == null");
            this.serviceManager.removeTask(loadFilePathInfo);
            return;
        }

        Bundle bundle = null;
        // The mime type travels in an extra bundle under "MINETYPE" only when non-empty; otherwise
        // the bundle argument is null.
        if (!TextUtils.isEmpty(loadFilePathInfo.getMimeType())) {
            bundle = new Bundle();
            bundle.putString("MINETYPE", loadFilePathInfo.getMimeType());
        }

        // The task is recorded and the progress model notified before the remote call, so the
        // reply handler can later clear it.
        serviceManager.addTask(loadFilePathInfo);
        progressListener.onThumbnailStart(loadFilePathInfo);
        AdapterCallback.log("ZalvaRiaTag", "generateThumbnail is invoking");
        officeService.generateThumbnail(new ThumbnailCallback.Stub() {
            @Override
            public void onResult(boolean result, Bundle param) {
                // On every reply, success or failure, the task is removed and the manager moves to
                // the next item before the caller hears the result.
                serviceManager.removeTask(loadFilePathInfo);
                serviceManager.loadNext();
                if (loadFilePathInfo != null && loadFilePathInfo.getInnerCallback() != null) {
                    // A reply bundle without an inputUri gets the request's uri added, matching
                    // the shape of the failure bundle built above. A null param is passed on as
                    // null.
                    if (param != null && param.get("inputUri") == null) {
                        param.putParcelable("inputUri", loadFilePathInfo.getUri());
                    }

                    loadFilePathInfo.getInnerCallback().onResult(result, param, loadFilePathInfo);
                }
            }
        }, loadFilePathInfo.getUri(), loadFilePathInfo.getParams(), bundle);
    }

    public void bindServiceOnce(Context context) {
        synchronized (this) {
            // connecting blocks repeated binds until a connection callback clears it or the bind fails.
            if (!this.connecting) {
                this.connecting = true;
                bindService(context);
            }
        }
    }

    @Override
    public void killProcess() {
        // When bound, the service is asked to kill its own process and any RemoteException is
        // ignored; when not bound, only the helper is cancelled.
        if (isServiceBound()) {
            if (officeService != null) {
                try {
                    AdapterCallback.log("ZalvaRiaTag", "killProcess is invoking");
                    officeService.killProcess(null);
                } catch (RemoteException e) {
                }
            }
        } else {
            serviceHandle.cancel();
        }
    }
}
