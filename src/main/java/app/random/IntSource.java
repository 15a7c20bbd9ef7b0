/*
 * Supplies ints through an abstract nextInt, with a shared default implementation that draws every
 * value from one platform Random built once when the class loads. Serializing the default source
 * writes a holder whose readResolve returns the static defaultSource, so a deserialized copy is
 * that same instance.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.random.Random;

public abstract class IntSource {
    public static final DefaultIntSource defaultSource = new DefaultIntSource(null);
    /**
     * Created during class initialization and returned by getSource; every DefaultIntSource
     * instance draws from this one object.
     */
    public static final Random source = PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

    public abstract int nextInt();

    public static final class DefaultIntSource extends IntSource implements Serializable {
        public DefaultIntSource() {
        }

        public DefaultIntSource(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // app.random.IntSource
        public int nextInt() {
            return getSource().nextInt();
        }

        // Serialized as a holder that resolves back to the shared default instance.
        private final Object writeReplace() {
            return DefaultIntSourceHolder.instance;
        }

        public static final class DefaultIntSourceHolder implements Serializable {
            private static final long serialVersionUID = 0;
            public static final DefaultIntSourceHolder instance = new DefaultIntSourceHolder();

            private final Object readResolve() {
                return defaultSource;
            }
        }
    }

    public static final Random getSource() {
        return source;
    }
}
