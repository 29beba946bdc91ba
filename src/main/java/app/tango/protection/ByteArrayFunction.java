/*
 * Adapts ByteArrayConverter.convert to the Transform interface by casting the argument to a byte
 * array; INSTANCE is a shared instance.
 */
package app.tango.protection;

final class ByteArrayFunction implements com.welrorel.protection.functional.Transform {
    public static final ByteArrayFunction INSTANCE = new ByteArrayFunction();

    public ByteArrayFunction() {
    }

    @Override 
    public final Object apply(Object obj) {
        return ByteArrayConverter.convert((byte[]) obj);
    }
}
