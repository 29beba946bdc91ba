package app.tango.internal;

import java.net.URL;

/**
 * Adapts a URL step to the ThrowingFunction interface: apply casts its argument to URL and returns
 * what HttpUrlConnectionClient.access$5100 gives for it.
 */
final class UrlConverterFunction implements com.welrorel.protection.functional.ThrowingFunction {
    public static final UrlConverterFunction INSTANCE = new UrlConverterFunction();

    public UrlConverterFunction() {
    }

    @Override // com.welrorel.protection.functional.ThrowingFunction
    public final Object apply(Object obj) {
        return HttpUrlConnectionClient.access$5100((URL) obj);
    }
}
