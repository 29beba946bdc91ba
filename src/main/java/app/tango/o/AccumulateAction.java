/*
 * Binds an owner and an Accumulator, so that as a Consumer of SampleRateTracker values it forwards
 * each one, with both bound objects, to NetworkFailureException.access$5200.
 */
package app.tango.o;

import app.tango.internal.SampleRateTracker;

import java.util.function.Consumer;

final class AccumulateAction implements Consumer {
    private final NetworkFailureException owner;
    private final Accumulator target;

    public AccumulateAction(NetworkFailureException owner, Accumulator target) {
        this.owner = owner;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // An argument that is not a SampleRateTracker throws ClassCastException before the call is
        // made.
        NetworkFailureException.access$5200(owner, target, (SampleRateTracker) obj);
    }
}
