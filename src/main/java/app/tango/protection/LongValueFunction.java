/*
 * Stateless Transform that casts its argument to Long and returns ValueMappers.access$6200 applied
 * to it.
 */
package app.tango.protection;

final class LongValueFunction implements com.welrorel.protection.functional.Transform {
    public static final LongValueFunction INSTANCE = new LongValueFunction();

    public LongValueFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ValueMappers.access$6200((Long) obj);
    }
}
