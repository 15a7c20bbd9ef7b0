package lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * An adapter that follows its screen's lifecycle: it adds itself as an observer and releases its
 * caches in its ON_DESTROY handler.
 */
public interface AdapterLifecycleObserver extends LifecycleObserver {
}
