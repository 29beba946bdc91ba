/*
 * snapshot is an instance method that always throws UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: what this snapshot holds is not in the repo, so taking it does nothing but fail.
 */
final class StateSnapshotter {
    final Object snapshot() {
        throw new UnsupportedOperationException();
    }
}
