// Stands in for the vendor system-core SDK's statistics reporter, made for a context. A plain
// device has no vendor statistics service, so it reports nothing.
package service;

import android.content.Context;

public final class StatsReporter {
    public StatsReporter(Context context) {
    }
}
