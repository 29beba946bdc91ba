/*
 * A static holder that cannot be instantiated: an integer-keyed object map that callers may fill,
 * and a lookup that throws UnsupportedOperationException for every id and variant.
 */
package app.tango.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the absent reflective loader of the hidden-string decoder classes. The class
 * table is not in the repo, so no class is loaded: callers fail at run time.
 */
public final class ReflectionCache {
    public static final Map<Integer, Object> methods = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object findClass(int classId, int memberId, char variant) {
        throw new UnsupportedOperationException();
    }
}
