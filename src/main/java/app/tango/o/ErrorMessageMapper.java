/*
 * Stateless Function singleton that casts its argument to InternalFailureException and returns its
 * error message; any other type throws ClassCastException.
 */
package app.tango.o;

import java.util.function.Function;

final class ErrorMessageMapper implements Function {
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();

    public ErrorMessageMapper() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((InternalFailureException) obj).getErrorMessage();
    }
}
