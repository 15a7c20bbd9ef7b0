// Stands in for the vendor's com.oplus.zoomwindow.IOplusZoomWindowObserver, the callback the
// system calls when a floating (zoom) window shows, hides or dies.
package com.oplus.zoomwindow;

import android.os.Binder;

public interface IOplusZoomWindowObserver {
    void onZoomWindowShow(OplusZoomWindowInfo info);

    void onZoomWindowHide(OplusZoomWindowInfo info);

    void onZoomWindowDied(String pkg);

    void onInputMethodChanged(boolean isOpen);

    abstract class Stub extends Binder implements IOplusZoomWindowObserver {
    }
}
