/*
 * Singleton Transform that casts its argument to String and delegates to UrlUtils.parsePair; an
 * argument of any other type throws ClassCastException.
 */
package app.tango.internal;

final class PairParser implements com.welrorel.protection.functional.Transform {
    public static final PairParser INSTANCE = new PairParser();

    @Override
    public final Object apply(Object obj) {
        return UrlUtils.parsePair((String) obj);
    }
}
