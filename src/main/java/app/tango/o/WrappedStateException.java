package app.tango.o;

/**
 * An exception that carries a message and keeps the original cause, returned by
 * {@link #getCause()}.
 */
public final class WrappedStateException extends IllegalStateException {
    /**
     * The cause is kept in its own field rather than passed to the superclass. getCause is
     * overridden to return it, so it may be null.
     */
    private Throwable cause;
    // Counters that drive the guard branch in getCause.
    private static int guardValue = 1;
    private static int guardCheck = 0;


    /**
     * The context becomes the exception message. The cause can only be read back through getCause.
     */
    WrappedStateException(String context, Throwable cause) {
        super(context);
        this.cause = cause;
    }


    @Override
    public final Throwable getCause() {
        int i = guardCheck;
        int i2 = (i ^ 0x7a) + ((i & 0x7a) << 1);
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        int i4 = i3 % 128;
        guardValue = i4;
        int i5 = i3 % 2;
        // The stored cause is returned as it is; no copy or wrapping is made.
        Throwable original = cause;
        int i6 = (i4 ^ 0x61 | i4 & 0x61) << 1;
        int i7 = -(~i4 & 0x61 | i4 & ~0x61);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        guardCheck = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 90 / 0;
        }
        return original;
    }
}
