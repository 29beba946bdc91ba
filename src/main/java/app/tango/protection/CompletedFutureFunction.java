package app.tango.protection;

import java.util.concurrent.CompletableFuture;

/**
 * Wraps whatever it gets in an already completed future, with null allowed, so get() never blocks.
 */
final class CompletedFutureFunction implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final CompletedFutureFunction INSTANCE = new CompletedFutureFunction();

    public CompletedFutureFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
