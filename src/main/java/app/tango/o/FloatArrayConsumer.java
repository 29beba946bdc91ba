/*
 * Consumer that casts each accepted value to float[] and passes it, together with the owning
 * Accumulator, to NetworkFailureException.access$5100.
 */
package app.tango.o;

import java.util.function.Consumer;

final class FloatArrayConsumer implements Consumer {
    private final Accumulator owner;

    public FloatArrayConsumer(Accumulator owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        NetworkFailureException.access$5100(owner, (float[]) obj);
    }
}
