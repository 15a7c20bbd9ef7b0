/*
 * Supplies a new CopyRecord each time it is invoked, as a no-argument function, so that a lazy
 * holder can create the record on first use.
 */
package app.filemanager.copy;

import app.resources4.CopyRecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyRecordFactory extends Lambda<CopyRecord> implements Function0<CopyRecord> {
    public static final CopyRecordFactory instance = new CopyRecordFactory();

    public CopyRecordFactory() {
        super(0);
    }

    @Override
    public final CopyRecord invoke() {
        return new CopyRecord("_copy", 0, 2, null);
    }
}
