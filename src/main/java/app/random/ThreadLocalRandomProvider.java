/*
 * Serves Kotlin random calls from the java.util.Random that randomStorage returns on each getImpl
 * call, and fails the not-null check if the holder returns null.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    public final RandomHolder randomStorage = new RandomHolder();

    @Override // kotlin.random.AbstractPlatformRandom
    public Random getImpl() {
        Object implStorage = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(implStorage, "implStorage.get()");
        return (Random) implStorage;
    }
}
