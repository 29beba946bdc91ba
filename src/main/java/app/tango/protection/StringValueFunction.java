/*
 * Stateless Transform that casts its argument to String and returns ValueMappers.fromString
 * applied to it.
 */
package app.tango.protection;

final class StringValueFunction implements com.welrorel.protection.functional.Transform {
    public static final StringValueFunction INSTANCE = new StringValueFunction();

    public StringValueFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ValueMappers.fromString((String) obj);
    }
}
