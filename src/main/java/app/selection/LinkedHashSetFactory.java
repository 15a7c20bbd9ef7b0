package app.selection;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;

import xe.a_2;
import ye.l_2;

/**
 * Shared factory for the selection set. Each b() call returns a new empty LinkedHashSet, which
 * keeps insertion order.
 */
public final class LinkedHashSetFactory extends l_2 implements a_2
{
    public static final LinkedHashSetFactory INSTANCE = new LinkedHashSetFactory();

    public LinkedHashSetFactory()
    {
        super(0);
    }

    @NonNull
    @Override
    public final LinkedHashSet b()
    {
        return new LinkedHashSet();
    }
}
