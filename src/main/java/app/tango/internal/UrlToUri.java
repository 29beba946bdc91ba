/*
 * Function that converts a URL argument to a URI through URL.toURI.
 */
package app.tango.internal;

import java.net.URL;

public final class UrlToUri implements com.welrorel.protection.functional.ThrowingFunction {
    public static final UrlToUri INSTANCE = new UrlToUri();

    public UrlToUri() {
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return ((URL) obj).toURI();
        } catch (Throwable thrown) {
            // A URISyntaxException, raised for URLs that are not valid URIs, propagates unchecked
            // and unchanged, because sneakyThrow rethrows the object it caught.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at runtime, which lets a checked exception leave a method
        // that does not declare it.
        throw (T) thrown;
    }
}
