// Stands in for the vendor's com.oplus.zoomwindow.OplusZoomWindowInfo: which app's floating
// (zoom) window is shown, and its rotation.
package com.oplus.zoomwindow;

public class OplusZoomWindowInfo {
    public String zoomPkg = "";
    public boolean windowShown;
    public int rotation;
}
