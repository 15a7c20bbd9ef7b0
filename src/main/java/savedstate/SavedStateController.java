/*
 * Pairs a saved-state owner with its own SavedStateRegistry and drives restore and save on it.
 * Restore must run while the owner's lifecycle is still INITIALIZED; save writes the registry into
 * the given bundle.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();

    public static SavedStateController create(SavedStateOwner savedStateOwner) {
        return new SavedStateController(savedStateOwner);
    }

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
    }

    public SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Any later state, such as CREATED, throws, so restore has to run before the lifecycle
        // moves on.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // The Recreator observer is added before the registry restores from the bundle.
        lifecycle.addObserver(new Recreator(this.owner));
        this.savedStateRegistry.performRestore(lifecycle, savedState);
    }

    public void performSave(Bundle outBundle) {
        this.savedStateRegistry.performSave(outBundle);
    }
}
