/*
 * Process-wide mutable state lives in the static methodCache map; loadClass throws
 * UnsupportedOperationException for every class id, member id and variant, so nothing here adds to
 * that map.
 */
package app.tango.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the absent reflective loader of the hidden-string decoder classes. The class
 * table is not in the repo, so no class is loaded: callers fail at run time.
 */
public final class ReflectiveLoader {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    private ReflectiveLoader() {
    }

    public static Object loadClass(int classId, int memberId, char variant) {
        throw new UnsupportedOperationException();
    }
}
