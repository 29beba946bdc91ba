/*
 * access$5200 takes a ResponseHandler, a RequestContext and a Response and always throws
 * UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: the response handling is not in the repo, so its accessor does nothing but fail.
 */
final class ResponseHandler {
    private ResponseHandler() {
    }

    static void access$5200(ResponseHandler handler, RequestContext context, Response response) { throw new UnsupportedOperationException(); }
}
