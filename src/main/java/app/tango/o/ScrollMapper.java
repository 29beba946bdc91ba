/*
 * Stateless Transform singleton that casts its argument to String and returns what
 * StringConverter.access$5300 gives for it.
 */
package app.tango.o;

final class ScrollMapper implements com.welrorel.protection.functional.Transform {
    public static final ScrollMapper INSTANCE = new ScrollMapper();

    public ScrollMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return StringConverter.access$5300((String) obj);
    }
}
