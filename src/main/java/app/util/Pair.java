/*
 * Mutable pair of two values of the same type, with null-safe equality and a hash that ignores
 * order.
 */
package app.util;

public class Pair<T> {
    public T first;
    public T second;

    public static boolean objectsEqual(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        // Two nulls are caught by the == check above, so this covers a non-null o1 only.
        return o1 != null && o1.equals(o2);
    }

    public void set(T f, T s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?> p = (Pair<?>) o;
        if (!objectsEqual(p.first, this.first) || !objectsEqual(p.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T t = first;
        int firstHash = t == null ? 0 : t.hashCode();
        T t2 = second;
        // XOR makes the hash ignore order: (5, 3) and (3, 5) both give 6, and two equal elements
        // give 0.
        return firstHash ^ (t2 != null ? t2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
