/*
 * Ties a file action to a lifecycle so that the action is torn down when its owner is destroyed.
 * Only ON_DESTROY is acted on: the action's UI observer is recycled, detached and set to null, and
 * then the action is cancelled with true. Every other lifecycle event is ignored.
 */
package com.velvatra.fileoperate.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import fileaction.FileActionBase;
import fileaction.BaseFileActionObserver;

public final class CancelOnDestroyObserver implements LifecycleEventObserver {
    public final FileActionBase<BaseFileActionObserver> action;

    public CancelOnDestroyObserver(FileActionBase<BaseFileActionObserver> action) {
        this.action = action;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_DESTROY) {
            BaseFileActionObserver baseFileActionObserver = FileActionBase.getUiObserver(this.action);
            if (baseFileActionObserver != null) {
                baseFileActionObserver.recycle();
            }
            // The observer is cleared only after recycle() has run on it, and before cancel(true)
            // is called.
            FileActionBase.setUiObserver(this.action, null);
            this.action.cancel(true);
        }
    }

}
