/*
 * A mutable holder pairing a value with an integer status. The status starts at -998, which
 * isUnset treats as no status yet.
 */
package app.router.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class StateHolder<T> {
    public T value;
    public int status = -998;

    static {
        new DefaultsMarker(null);
    }

    public final int getStatus() {
        return this.status;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isUnset() {
        return this.status == -998;
    }

    /**
     * Setting the status back to -998 makes isUnset true again.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public static final class DefaultsMarker {
        public DefaultsMarker() {
        }

        public DefaultsMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
