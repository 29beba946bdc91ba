/*
 * Callable that holds a SensorDataCollector and a HandlerThread. On call it passes both to
 * SensorDataCollector.access$5100 and returns that method's result.
 */
package app.tango.protection;

import android.os.HandlerThread;

import java.util.concurrent.Callable;

final class ThreadCallable implements Callable {
    private final SensorDataCollector owner;
    private final HandlerThread thread;

    public ThreadCallable(SensorDataCollector owner, HandlerThread thread) {
        this.owner = owner;
        this.thread = thread;
    }

    @Override
    public final Object call() {
        return SensorDataCollector.access$5100(this.owner, this.thread);
    }
}
