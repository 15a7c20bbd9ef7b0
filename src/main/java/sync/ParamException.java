package sync;

/**
 * Thrown by MapAccessor's getters when the map holds no value for the key.
 */
public class ParamException extends Exception {
    public ParamException(String message) {
        super(message);
    }
}
