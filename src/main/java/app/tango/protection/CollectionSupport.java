package app.tango.protection;

import java.util.Collection;

/**
 * Stand-in: the collection conversion is not in the repo, so its accessor does nothing but fail.
 */
final class CollectionSupport {
    private CollectionSupport() {
    }

    static Object fromCollection(Collection collection) { throw new UnsupportedOperationException(); }
}
