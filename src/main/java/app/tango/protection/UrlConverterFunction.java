package app.tango.protection;

import java.net.URL;

final class UrlConverterFunction implements com.welrorel.protection.functional.setViewTranslationCallback {
    public static final UrlConverterFunction INSTANCE = new UrlConverterFunction();

    public UrlConverterFunction() {
    }

    @Override // com.welrorel.protection.functional.setViewTranslationCallback
    public final Object setNavigationOnClickListener(Object obj) {
        return UrlConverter.access$5100((URL) obj);
    }
}
