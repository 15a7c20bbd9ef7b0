/*
 * Single-method contract for anything that supplies a ViewModelProvider.Factory.
 */
package lifecycle.ext;

import androidx.lifecycle.ViewModelProvider;

public interface DefaultViewModelFactoryOwner {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
