// Stands in for the vendor's com.oplus.zoomwindow.OplusZoomWindowManager. A plain phone has no
// floating (zoom) windows: the state shows none, and observers are kept but never called.
package com.oplus.zoomwindow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OplusZoomWindowManager {
    private static final OplusZoomWindowManager INSTANCE = new OplusZoomWindowManager();
    private final List<IOplusZoomWindowObserver> observers = new CopyOnWriteArrayList<>();

    public static OplusZoomWindowManager getInstance() {
        return INSTANCE;
    }

    public OplusZoomWindowInfo getCurrentZoomWindowState() {
        return new OplusZoomWindowInfo();
    }

    public boolean registerZoomWindowObserver(IOplusZoomWindowObserver observer) {
        return observers.add(observer);
    }

    public boolean unregisterZoomWindowObserver(IOplusZoomWindowObserver observer) {
        return observers.remove(observer);
    }
}
