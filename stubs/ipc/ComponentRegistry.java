// Stands in for the vendor IPC library's registry (package renamed ipc): the components of this
// process by name, and the binders other components publish. On a plain phone no other process
// publishes any, so only binders registered in this process are found.
package ipc;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry {
    private static final Map<String, ComponentHandler> components = new ConcurrentHashMap<>();
    private static final RemoteRegistry remoteRegistry = new RemoteRegistry();

    private ComponentRegistry() {
    }

    public static void register(String componentName, ComponentHandler handler) {
        components.put(componentName, handler);
    }

    public static ComponentHandler findComponent(String componentName) {
        return componentName == null ? null : components.get(componentName);
    }

    public static RemoteRegistry getRemoteRegistry() {
        return remoteRegistry;
    }

    public static final class RemoteRegistry {
        private final Map<String, IBinder> binders = new ConcurrentHashMap<>();

        public void publish(String componentName, IBinder binder) {
            binders.put(componentName, binder);
        }

        public IBinder findRemoteBinder(String componentName) {
            return componentName == null ? null : binders.get(componentName);
        }
    }
}
