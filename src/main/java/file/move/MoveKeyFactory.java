package file.move;

import app.resources4.CopyRecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * This is the lazy initializer for the CopyRecord in FileMoveTask; each invoke builds a new
 * instance.
 */
public final class MoveKeyFactory extends Lambda<CopyRecord> implements Function0<CopyRecord> {
    public static final MoveKeyFactory INSTANCE = new MoveKeyFactory();

    @Override
    public final CopyRecord invoke() {
        return new CopyRecord("_akeytomove", 0, 2, (DefaultConstructorMarker) null);
    }

    public MoveKeyFactory() {
        super(0);
    }
}
