/*
 * Consumer bound to one ResponseHandler and one RequestContext. Each accepted object is cast to
 * Response and passed, with both, to ResponseHandler.access$5200.
 */
package app.tango.protection;

import java.util.function.Consumer;

final class ResponseConsumer implements Consumer {
    private final ResponseHandler failure;
    private final RequestContext appearance;

    public ResponseConsumer(final ResponseHandler failure,
                                 final RequestContext appearance) {
        this.failure = failure;
        this.appearance = appearance;
    }

    @Override
    public final void accept(final Object response) {
        // An argument that is not a Response throws ClassCastException here.
        ResponseHandler.access$5200(failure, appearance, (Response) response);
    }
}
