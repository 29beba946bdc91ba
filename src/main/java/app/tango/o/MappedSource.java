/*
 * There is a private constructor and no factory, so no MappedSource exists to pass to access$5800,
 * which throws UnsupportedOperationException anyway.
 */
package app.tango.o;

import com.welrorel.protection.functional.Maybe;

/**
 * Stand-in: the mapped source is not in the repo, so its accessor does nothing but fail.
 */
final class MappedSource {
    private MappedSource() {
    }

    static Object access$5800(MappedSource source, Maybe initial) { throw new UnsupportedOperationException(); }
}
