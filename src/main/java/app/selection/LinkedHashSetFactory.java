package app.selection;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared factory for the selection set. Each invoke() call returns a new empty LinkedHashSet, which
 * keeps insertion order.
 */
public final class LinkedHashSetFactory extends Lambda implements Function0
{
    public static final LinkedHashSetFactory INSTANCE = new LinkedHashSetFactory();

    public LinkedHashSetFactory()
    {
        super(0);
    }

    @NonNull
    @Override
    public final LinkedHashSet invoke()
    {
        return new LinkedHashSet();
    }
}
