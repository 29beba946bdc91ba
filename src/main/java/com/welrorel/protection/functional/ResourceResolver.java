/*
 * Holds one static lookup behind a private constructor. It is keyed by a ResourceRegistry and the
 * Class of the resource wanted, and it returns a plain Object.
 */
package com.welrorel.protection.functional;

/**
 * Stand-in: the resource lookup is not in the repo, so it does nothing but fail.
 */
final class ResourceResolver {
    private ResourceResolver() {
    }

    static Object resolve(ResourceRegistry resources, Class resourceClass) { throw new UnsupportedOperationException(); }
}
