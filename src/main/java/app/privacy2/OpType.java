package app.privacy2;

/**
 * Operation kinds for the op-tracking event map (key "op").
 */
public enum OpType {
    DELETE("delete"),
    MOVE_TO("move_to"),
    RENAME("rename"),
    OTHERS("others");

    private final String value;

    OpType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
