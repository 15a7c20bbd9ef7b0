package history;

import app.selection2.BaseFileBean;
import app.util2.FileLogger;

/** Keeps the file operations' history in the log: each rename with its old path and new name. */
public final class ActionHistory {
    public static final ActionHistory INSTANCE = new ActionHistory();

    public void recordRename(BaseFileBean file, String newName) {
        FileLogger.infoWithTag("ActionHistory", "rename " + file.getData() + " -> " + newName);
    }
}
