package app.router.action;

/**
 * Told the outcome of a request: a component action's state, or a routed request once its
 * activity has started.
 */
public interface ActionCallback<T> {
    void onSuccess(T result);
}
