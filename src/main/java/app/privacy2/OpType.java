package app.privacy2;

import java.util.Locale;

/** The file operation an OpTracker event reports. */
public enum OpType {
    RENAME,
    MOVE_TO,
    DELETE,
    OTHERS;

    public final String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
