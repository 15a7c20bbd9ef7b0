/*
 * Checked exception carrying an optional message and no other state.
 */
package app.init;

public class InitializationException extends Exception {
    public InitializationException() {}
    public InitializationException(String message) {
        super(message);
    }
}
