/*
 * Receives progress as a pair of Long byte counts.
 */
package app.ui.base;

import kotlin.Pair;

public interface ProgressListener {
    void onProgress(Pair<Long, Long> bytes);
}
