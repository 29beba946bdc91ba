/*
 * Hands one value from a thread calling accept to a thread blocked in onPageCommitVisible, using a
 * latch that opens once.
 */
package app.tango.o;

import com.welrorel.protection.functional.Receiver;

import java.util.concurrent.CountDownLatch;

/**
 * Receives one value and lets a caller block until it has arrived.
 */
final class ValueWaiter<T> implements Receiver<T> {
    private final CountDownLatch arrived = new CountDownLatch(1);
    /**
     * Volatile, so a waiting thread sees the value written before countDown.
     */
    private volatile T value;

    @Override
    public void accept(T value) {
        this.value = value;
        // The value is stored before the latch opens. A later accept replaces the value, but the
        // latch stays open.
        arrived.countDown();
    }

    T onPageCommitVisible() {
        // An interrupt does not end the wait: it is recorded, waiting resumes, and the interrupt
        // flag is set again before returning.
        boolean interrupted = false;
        while (true) {
            try {
                arrived.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
