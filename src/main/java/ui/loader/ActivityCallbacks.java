package ui.loader;

import androidx.core.app.ComponentActivity;

/**
 * A screen's handlers for the rows of the More menu, one per row (MoreItemController.showMenu).
 */
public interface ActivityCallbacks {
    void onStart(ComponentActivity activity);

    void onSaveState(ComponentActivity activity);

    void onBackPressed(ComponentActivity activity);

    void createDelegate(ComponentActivity activity);

    void onStop(ComponentActivity activity);

    void onRestore(ComponentActivity activity);

    void onPause2(ComponentActivity activity);

    void onCreate2(ComponentActivity activity);

    void onResume2(ComponentActivity activity);
}
