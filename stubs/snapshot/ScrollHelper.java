// Stands in for the office app's snapshot SDK connection timer: started when the service connects,
// cancelled when it goes; its listener is the client, which it may tell to disconnect.
package snapshot;

public interface ScrollHelper {
    void start();

    void cancel();

    void setListener(Listener listener);

    interface Listener {
        void disconnect();
    }
}
