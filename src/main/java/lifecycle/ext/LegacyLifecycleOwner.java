package lifecycle.ext;

import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleHolder {
    LifecycleRegistry getLifecycle();
}
