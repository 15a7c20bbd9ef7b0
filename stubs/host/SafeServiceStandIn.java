// Stand-in for the private-safe app's encryption service (package com.oplus.encryption, action
// com.oplus.encryption.EncyptionService), which takes the app's files into the safe. It moves each
// file it is sent into a folder of its own, reporting each file done and then the finish.
package host;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.util.List;

import oplus.encryption.EncryptProgressListener;
import oplus.encryption.EncryptionService;

public class SafeServiceStandIn extends Service {

    /** The folder the safe keeps its files in. */
    public File safe() {
        return new File(getFilesDir(), "safe");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(safe());
    }

    /** The service's binder, in this process, under the descriptor the client asks for. */
    public static class ServiceBinder extends Binder implements EncryptionService {
        private final File folder;
        private boolean enabled = true;

        public ServiceBinder(File folder) {
            this.folder = folder;
            attachInterface(this, "com.oplus.encryption.EncyptionInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Status changes carry (files, files done); a file that cannot be moved ends with onProgress(-1). */
        @Override
        public int encryptFiles(List<String> paths, int[] types, boolean all, EncryptProgressListener listener) {
            folder.mkdirs();
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                if (!enabled || !file.renameTo(new File(folder, file.getName()))) {
                    listener.onProgress(-1);
                    return -1;
                }
                listener.onStatusChanged(paths.size(), i + 1);
            }
            listener.onFinished();
            return 0;
        }
    }
}
