/*
 * Configures an object with a callback of type T; configure returns a ChainableConfig, so calls
 * can chain.
 */
package app.recycle.callbacks;

public interface ChainableConfig<T extends ActionDoneCallback> {
    ChainableConfig<T> configure(T callback);
}
