// Stands in for the vendor's com.oplus.osense.info.OsenseSaRequest: a scene, an action and how
// long (ms) the performance hint should last.
package com.oplus.osense.info;

public class OsenseSaRequest {
    public final String scene;
    public final String action;
    public final int timeout;

    public OsenseSaRequest(String scene, String action, int timeout) {
        this.scene = scene;
        this.action = action;
        this.timeout = timeout;
    }
}
