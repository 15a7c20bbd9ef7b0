package synergycallback;

import java.util.List;

import transferinfo.ByteSpan;
import transferinfo.DisplayEvent;
import transferinfo.TransferRecord;

/** The app's side of a transfer, called by the synergy client as the device reports progress. */
public interface TransferCallback {
    /** The files offered in the given window of the list. */
    List<TransferRecord> query(ByteSpan span);

    void add(TransferRecord record);

    void update(TransferRecord record);

    void remove(TransferRecord record);

    /** Whether the file the device names may be taken. */
    boolean matches(String name, String sender);

    /** The connected display came up or went down. */
    void register(DisplayEvent event);
}
