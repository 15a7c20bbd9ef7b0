package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomHolder randomStorage = new RandomHolder();

    @Override // app.random.RandomProvider
    public Random random() {
        Object implStorage = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(implStorage, "implStorage.get()");
        return (Random) implStorage;
    }
}
