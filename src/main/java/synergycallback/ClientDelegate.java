package synergycallback;

/** Told when the synergy service binding comes up or goes down. */
public interface ClientDelegate {
    void onConnected();

    void onDisconnected();
}
