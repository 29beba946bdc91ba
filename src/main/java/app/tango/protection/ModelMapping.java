/*
 * map takes a Timed model and always throws UnsupportedOperationException, so it never yields a
 * result.
 */
package app.tango.protection;

import com.welrorel.protection.model.Timed;

/**
 * Stand-in: the model mapping is not in the repo, so its accessor does nothing but fail.
 */
final class ModelMapping {
    private ModelMapping() {
    }

    static Object map(Timed timed) { throw new UnsupportedOperationException(); }
}
