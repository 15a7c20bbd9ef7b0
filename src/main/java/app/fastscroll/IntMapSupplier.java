/*
 * Kotlin zero-argument function whose shared instance gives back a new empty LinkedHashMap on each
 * call, so callers never share map state.
 */
package app.fastscroll;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IntMapSupplier extends Lambda<Map<Integer, Integer>> implements Function0<Map<Integer, Integer>> {
    
    public static final IntMapSupplier INSTANCE = new IntMapSupplier();

    @Override
    public final Map<Integer, Integer> invoke() {
        return new LinkedHashMap<>();
    }
    
    public IntMapSupplier() {
        super(0);
    }
}
