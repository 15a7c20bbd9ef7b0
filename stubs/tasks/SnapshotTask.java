// Stands in for the office app's snapshot SDK task handle: one requested document snapshot, which
// the requester hands back to cancel it.
package tasks;

public final class SnapshotTask {
}
