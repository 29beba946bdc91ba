/*
 * Lazy supplier whose get builds a new InitialState on every call. The shared INSTANCE holds no
 * state.
 */
package app.tango.protection;

final class InitialStateSupplier implements com.welrorel.protection.functional.Lazy {
    public static final InitialStateSupplier INSTANCE = new InitialStateSupplier();

    public InitialStateSupplier() {
    }

    @Override
    public final Object get() {
        return new InitialState();
    }
}
