/*
 * Stores one process-wide PendingTaskSource and refreshes it on a single-thread scheduled
 * executor. Callers can also block for the source's current result. The first constructor call
 * stores its source and schedules RefreshTask, which calls refresh. Later constructions keep the
 * first source and schedule nothing, though each still creates its own executor. fetch reads the
 * stored source's pending result and waits on it.
 */
package app.tango.protection;

import app.tango.internal.PendingTaskSource;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RefreshScheduler {
    // Obfuscation counters; the parity of their values decides the throwing branches below.
    private static int stepCount = 1;
    /**
     * Written only by the constructor, and only while empty, so the first stored source stays.
     */
    private static com.welrorel.protection.functional.Maybe<PendingTaskSource> provider = com.welrorel.protection.functional.Maybe.empty();
    private static int checkCount;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    static {
        // Runs once at class load. stepCount is 1, so checkCount starts at 20.
        checkCount = (stepCount + 0x13) % 128;
    }

    public RefreshScheduler(final PendingTaskSource provider) {
        if (RefreshScheduler.provider.isEmpty()) {
            RefreshScheduler.provider = com.welrorel.protection.functional.Maybe.of(provider);
            // Refreshes the stored client once a minute.
            this.executor.scheduleAtFixedRate(prepare(), 0L, 60000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * If nothing else has run since class load, checkCount is 20 and next is 25, which is odd, so
     * the shared RefreshTask is returned. The zero initial delay runs the first refresh at once.
     */
    private static Runnable prepare() {
        final int next = checkCount + 5;
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return RefreshTask.INSTANCE;
    }

    /**
     * Calls start on the client it is given; it does not read the stored provider itself.
     */
    static void refreshClient(final PendingTaskSource client) {
        checkCount = (stepCount + 0x25) % 128;
        client.start();
        final int next = checkCount + 0x29;
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Body of each scheduled run. It reaches the stored source only through RefreshClientAction.
     */
    static void refresh() {
        stepCount = (checkCount + 0x13) % 128;
        provider.ifPresent(RefreshClientAction.INSTANCE);
        checkCount = (stepCount + 9) % 128;
    }

    public static CollectionResult fetch() {
        stepCount = (checkCount + 0x1b) % 128;
        final CollectionResult result;

        // The outer get on the Future blocks the caller until the CollectionResult is ready.
        try {
            result = (CollectionResult) ((Future) provider.get().pendingResult().get())
                    .get();
        } catch (final Exception e) {
            // Any exception while reading or waiting, such as a failed or interrupted Future or a
            // wrong cast, makes fetch return null instead of propagating.
            return null;
        }

        checkCount = (stepCount + 0x4d) % 128;
        return result;
    }
}
