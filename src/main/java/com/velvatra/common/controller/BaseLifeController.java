/*
 * Lifecycle observer contract whose onDestroy is invoked when the observed lifecycle reaches
 * ON_DESTROY.
 */
package com.velvatra.common.controller;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

public interface BaseLifeController extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
