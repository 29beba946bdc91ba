/*
 * Singleton Transform that casts its argument to String and passes it to UrlUtils.parseQuery; an
 * argument of any other type throws ClassCastException.
 */
package app.tango.internal;

final class QueryParser implements com.welrorel.protection.functional.Transform {
    public static final QueryParser INSTANCE = new QueryParser();

    @Override
    public final Object apply(Object obj) {
        return UrlUtils.parseQuery((String) obj);
    }
}
