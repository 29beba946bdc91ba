/*
 * Wraps a receiver so that values passed to accept reach it through an executor instead of on the
 * caller's thread. accept packs this wrapper and the value into a DeferredCall for the executor,
 * and deliver passes a value straight to the wrapped receiver. The static flow fields are shared
 * by every instance and every thread.
 */
package app.tango.internal;

import java.util.concurrent.Executor;

public final class ExecutorReceiver<T> implements com.welrorel.protection.functional.Receiver<T> {
    // Control-flow counters; the parity of their updates selects branches.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final Executor executor;
    private final com.welrorel.protection.functional.Receiver<T> delegate;

    /**
     * The arithmetic below is plain addition, since mixed is counter ^ 0x53 and carry holds the
     * shared bits doubled: flowCounter 0 gives sum 83 and flowState 83. The returned receiver does
     * not depend on it.
     */
    public static <T> com.welrorel.protection.functional.Receiver<T> create(com.welrorel.protection.functional.Receiver<T> delegate, Executor executor) {
        ExecutorReceiver<T> receiver = new ExecutorReceiver<>(delegate, executor);
        int counter = flowCounter;
        int mixed = counter & ~0x53 | ~counter & 0x53;
        int carry = (counter & 0x53) << 1;
        int sum = (mixed & carry) + (carry | mixed);
        flowState = sum % 128;
        int sumParity = sum % 2;
        return receiver;
    }

    private ExecutorReceiver(com.welrorel.protection.functional.Receiver<T> delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    final void deliver(Object obj) {
        // Calls the wrapped receiver on the current thread; shifted plus negated works out to
        // state + 0x67, so state 1 gives 104.
        int state = flowState;
        int shifted = (state ^ 0x67 | state & 0x67) << 1;
        int negated = -(~state & 0x67 | state & ~0x67);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        flowCounter = sum % 128;
        if (sum % 2 != 0) {
            this.delegate.accept((T) obj);
            ((Object) null).hashCode();
            throw null;
        }
        this.delegate.accept((T) obj);
    }

    @Override
    public final void accept(T t) {
        // The executor decides the thread and timing of delivery; if execute throws, the counter
        // update below is skipped.
        this.executor.execute(new DeferredCall(this, t));
        int state = flowState;
        int sum = (state & ~0x15 | ~state & 0x15) + ((state & 0x15) << 1);
        flowCounter = sum % 128;
        if (sum % 2 == 0) {
            return;
        }
        int crash = 4 / 0;
    }
}
