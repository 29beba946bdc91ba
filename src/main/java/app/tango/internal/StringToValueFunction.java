/*
 * Stateless Transform, shared through INSTANCE, that casts its argument to String and returns the
 * result of StringValues.access$6400 on it.
 */
package app.tango.internal;

final class StringToValueFunction implements com.welrorel.protection.functional.Transform {
    public static final StringToValueFunction INSTANCE = new StringToValueFunction();

    public StringToValueFunction() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return StringValues.access$6400((String) obj);
    }
}
