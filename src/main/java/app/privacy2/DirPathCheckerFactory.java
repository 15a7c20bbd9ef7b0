/*
 * Kotlin zero-argument function that builds a DirPathChecker for the held context. OpTracker uses
 * it as a lazy initializer, so the checker is made only on first use.
 */
package app.privacy2;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Operation folder path verifier provider.
 *
 */
public final class DirPathCheckerFactory extends Lambda<DirPathChecker> implements Function0<DirPathChecker> {
    public final Context context;

    public DirPathCheckerFactory(Context context) {
        // Zero is the function's arity.
        super(0);
        this.context = context;
    }

    /**
     * @return a [DirPathChecker] instance
     */
    @Override
    public final DirPathChecker invoke() {
        // Each call builds a new checker.
        return new DirPathChecker(context);
    }

}
