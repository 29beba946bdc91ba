/*
 * Adapts a Long conversion from ValueMappers to the Transform interface; INSTANCE is a shared,
 * ready-made instance.
 */
package app.tango.o;

final class LongMapper implements com.welrorel.protection.functional.Transform {
    public static final LongMapper INSTANCE = new LongMapper();

    public LongMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return ValueMappers.access$5200((Long) obj);
    }
}
