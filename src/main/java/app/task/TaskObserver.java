/*
 * Callback contract for a task's start, its stop, and changes to its response data.
 */
package app.task;

import app.synergy.ResponseData;

public interface TaskObserver {
    
    void onStop();

    void onStart();
    
    void onStateChanged(ResponseData newData);

}
