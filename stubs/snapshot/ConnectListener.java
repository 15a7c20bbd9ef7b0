// Stands in for the office app's snapshot SDK listener, told when a request can go to the service.
package snapshot;

public interface ConnectListener {
    void onConnected(boolean connected, AppContext request);
}
