package app.tango.protection;

/**
 * Stand-in: the iterable conversion is not in the repo, so its accessor does nothing but fail.
 */
final class IterableConverter {
    private IterableConverter() {
    }

    static Object access$7100(Iterable iterable) { throw new UnsupportedOperationException(); }
}
