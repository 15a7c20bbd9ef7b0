/*
 * Lifecycle owner that also hands out its SavedStateRegistry.
 */
package savedstate;

import androidx.savedstate.SavedStateRegistry;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
