/*
 * Passes one value from a thread calling accept to a thread waiting in get, using a latch that
 * opens once. A later accept replaces the value.
 */
package app.tango.support;

import com.welrorel.protection.functional.Receiver;

import java.util.concurrent.CountDownLatch;

/**
 * Receives one value and lets a caller block until it has arrived.
 */
public final class Deferred<T> implements Receiver<T> {
    private final CountDownLatch arrived = new CountDownLatch(1);
    private volatile T value;

    @Override
    public void accept(T value) {
        this.value = value;
        arrived.countDown();
    }

    /**
     * Blocks until accept has run. An interrupt ends the wait with InterruptedException; this
     * method does not set the interrupt flag again.
     */
    public T get() throws InterruptedException {
        arrived.await();
        return value;
    }
}
