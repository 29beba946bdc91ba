/*
 * Stateless Transform singleton that casts its argument to String and returns
 * StringParsers.parseLongClick of it; a non-String throws ClassCastException.
 */
package app.tango.o;

final class LongClickMapper implements com.welrorel.protection.functional.Transform {
    public static final LongClickMapper INSTANCE = new LongClickMapper();

    public LongClickMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return StringParsers.parseLongClick((String) obj);
    }
}
