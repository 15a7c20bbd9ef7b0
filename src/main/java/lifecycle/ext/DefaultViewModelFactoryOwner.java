package lifecycle.ext;

/**
 * Implementers supply the factory used by default for their view models.
 */
public interface DefaultViewModelFactoryOwner {
    ModelProvider.Factory getDefaultViewModelProviderFactory();
}
