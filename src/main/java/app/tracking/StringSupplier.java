/*
 * A single-method supplier that TrackLog uses, so a message string is only built when it is
 * actually logged.
 */
package app.tracking;

@FunctionalInterface
public interface StringSupplier<T> {

    T get();
}
