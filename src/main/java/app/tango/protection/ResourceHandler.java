/*
 * handle takes a Resource and always throws UnsupportedOperationException, so it has no effect.
 */
package app.tango.protection;

/**
 * Stand-in: the resource handling is not in the repo, so its accessor does nothing but fail.
 */
final class ResourceHandler {
    private ResourceHandler() {
    }

    static void handle(Resource resource) { throw new UnsupportedOperationException(); }
}
