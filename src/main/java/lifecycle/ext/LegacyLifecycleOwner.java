/*
 * LifecycleOwner that narrows getLifecycle to a LifecycleRegistry, whose state callers can set.
 */
package lifecycle.ext;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
