package app.recycle.callbacks;

/**
 * Receives the outcome of an action, with an optional data payload.
 */
public interface ActionDoneCallback {
    void onActionDone(boolean result, Object data);

    public static final class DefaultImpls {
        // The second bit of mask marks the data argument as left out by the caller.
        public static void onActionDone(ActionDoneCallback instance, boolean result, Object data, int mask, Object obj) {
            // A non-null last argument always throws. Only a null one forwards the call to the
            // instance.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onActionDone");
            } else {
                if ((mask & 2) != 0) {
                    data = null;
                }

                instance.onActionDone(result, data);
            }
        }
    }
}
