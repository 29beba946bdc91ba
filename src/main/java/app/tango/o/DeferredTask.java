/*
 * Captures an owner, an executor and a listener when built, and when run calls owner.schedule with
 * that executor and listener, so scheduling can be handed off as a Runnable.
 */
package app.tango.o;

import java.util.concurrent.Executor;

final class DeferredTask implements Runnable {
    private final SharedValue owner;
    private final Executor executor;
    private final com.welrorel.protection.functional.Lazy listener;

    public DeferredTask(SharedValue owner, Executor executor, com.welrorel.protection.functional.Lazy listener) {
        this.owner = owner;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.schedule(this.executor, this.listener);
    }
}
