/*
 * Stateless Transform singleton that casts its argument to String and returns
 * StringParsers.parseZName of it; non-Strings throw ClassCastException.
 */
package app.tango.o;

final class ZNameMapper implements com.welrorel.protection.functional.Transform {
    public static final ZNameMapper INSTANCE = new ZNameMapper();

    public ZNameMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return StringParsers.parseZName((String) obj);
    }
}
