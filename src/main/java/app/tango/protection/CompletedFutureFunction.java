/*
 * Stateless Transform that wraps any value, null included, in a CompletableFuture that is already
 * complete, so a plain value can be handed on as an asynchronous result.
 */
package app.tango.protection;

import java.util.concurrent.CompletableFuture;

final class CompletedFutureFunction implements com.welrorel.protection.functional.Transform {
    public static final CompletedFutureFunction INSTANCE = new CompletedFutureFunction();

    public CompletedFutureFunction() {
    }

    @Override
    public final Object apply(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
