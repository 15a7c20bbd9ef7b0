/*
 * Declares reporting calls for failures, counts and durations, each taking a string name and an
 * int.
 */
package track.report;

public class TrackReporter {
    public void reportFailure(String str, int i) {
        throw null;
    }

    public void reportCount(String str, int i) {
    }

    public void reportDuration(String str, long j, long j2, long j3, int i) {
        throw null;
    }
}
