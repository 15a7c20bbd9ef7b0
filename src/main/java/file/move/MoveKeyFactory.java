package file.move;

import app.resources4.MoveHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * This is the lazy initializer for the MoveHelper in FileMoveTask; each invoke builds a new
 * instance.
 */
public final class MoveKeyFactory extends Lambda<MoveHelper> implements Function0<MoveHelper> {
    public static final MoveKeyFactory INSTANCE = new MoveKeyFactory();

    @Override
    public final MoveHelper invoke() {
        return new MoveHelper("_akeytomove", 0, 2, (DefaultConstructorMarker) null);
    }

    public MoveKeyFactory() {
        super(0);
    }
}
