package format;

import android.content.Context;
import android.text.format.Formatter;

/** File sizes for display, in the platform's units for the context's locale. */
public class ByteSizeFormatter {
    private final Context context;

    public ByteSizeFormatter(Context context) {
        this.context = context;
    }

    /** With the usual precision, such as "1.23 MB". */
    public String formatFull(long size) {
        return Formatter.formatFileSize(context, size);
    }

    /** Rounded for narrow places, such as "1.2 MB". */
    public String formatShort(long size) {
        return Formatter.formatShortFileSize(context, size);
    }
}
