package app.tango.o;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.model.Either;
import com.welrorel.protection.model.Timed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a cached value that is shared between subscribers.
 *
 * A subscriber gets the cached value right away while it is still valid for the clock. Otherwise
 * the subscriber is queued, and the {@link Refresher} fetches a new value from the supplier and
 * hands it to every queued subscriber.
 *
 * @param <T> the type of the value to be cached.
 */
@SuppressWarnings("ALL")
public final class SharedValue<T> implements Receiver,
        Lazy {

    // Can be accessed from different places, but initialized once in the constructor.
    private final Lazy<Long> clock;
    private final Runnable refresher;

    private final AtomicReference<Either<
            Timed<T>,
            List<Receiver<Timed<T>>>>> state =
            new AtomicReference<>(Either.ofRight(Collections.emptyList()));
    // Set when a fetch fails, so that the next queued subscriber starts a new refresh.
    private final AtomicBoolean refreshFailed = new AtomicBoolean();
    // Counters that drive the guard branches below.
    private static int guardValue = 1;
    private static int guardCheck = 0;

    /**
     * Creates the value with the supplier of fresh values, the executor handed to the refresh
     * task and the clock that tells whether a cached value is still valid.
     */
    public SharedValue(Lazy<Timed<T>> delegate, Executor executor, Lazy<Long> clock) {
        // The clock is stored before the scheduler is built, so it is already set when a refresh
        // reads it.
        this.clock = clock;
        // The scheduler gets this instance and the supplier; refreshes go through it from start
        // and subscribe.
        this.refresher = new DeferredTask(this, executor, delegate);
    }

    /**
     * Runs a refresh with the given supplier on the executor.
     */
    final void schedule(Executor executor, Lazy<Timed<T>> delegate) {
        // The refresh runs on the executor, so this call can return before any subscriber has been
        // served.
        executor.execute(new Refresher(delegate));
        int i = guardCheck;
        int i2 = (i & ~0x15 | ~i & 0x15) + ((i & 0x15) << 1);
        guardValue = i2 % 128;
        if ((i2 % 2 == 0 ? 24 : 93) == 24) {
            throw null;
        }
    }

    /**
     * Subscribes a waiter and returns the value it receives.
     */
    public final Timed<T> loadValue() {
        // The waiter is subscribed first and read afterwards. It can only return a value that was
        // handed to it, whether cached or freshly fetched.
        ValueWaiter<Timed<T>> holder = new ValueWaiter<>();
        subscribe(holder);
        Timed<T> value = holder.onPageCommitVisible();
        int i = guardValue;
        int i2 = i & 0x41;
        int i3 = -(-(i ^ 0x41 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        guardCheck = i4 % 128;
        int i5 = i4 % 2;
        return value;
    }

    @Override
    public final void accept(Object o) {
        int i = guardValue;
        int i2 = (i & 0x23) + (i | 0x23);
        guardCheck = i2 % 128;
        int i3 = i2 % 2;
        subscribe((Receiver) o);
        int i4 = guardValue;
        int i5 = (i4 & 0x6f) + (i4 | 0x6f);
        guardCheck = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public final Object get() {
        int i = guardValue + 2 - 1;
        guardCheck = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            loadValue();
            ((Object) null).hashCode();
            throw null;
        }
        return loadValue();
    }

    /**
     * Runs the refresh task once.
     */
    public final SharedValue<T> start() {
        int i = guardValue;
        int i2 = i & 0x57;
        int i3 = i2 - ~(i ^ 0x57 | i2) - 1;
        guardCheck = i3 % 128;
        int i4 = i3 % 2;
        // The refresh task is started without checking the state first; Refresher.run itself skips
        // the fetch while a valid value is cached.
        refresher.run();
        int i5 = guardCheck;
        int i6 = (i5 & 0x43) + (i5 | 0x43);
        guardValue = i6 % 128;
        if ((i6 % 2 == 0 ? 11 : 65) == 11) {
            throw null;
        }
        return this;
    }


    /**
     * Hands the cached value to the consumer if it is still valid. Otherwise the consumer is
     * stored in the {@link #state} variable and gets the next fetched value; when a stale value
     * is replaced this way, a refresh is started.
     */
    public final void subscribe(Receiver<Timed<T>> consumer) {
        // The state holds either a cached value or the list of subscribers waiting for the next
        // one. It is replaced as a whole and never changed in place.
        Either currentTimestampAndObservers;
        Either updatedTimestampAndObservers;
        boolean refresh;
        // Compare-and-set loop. If another thread changes the state between get and compareAndSet,
        // the branch is worked out again from the new state. The consumer is therefore either
        // served or queued, and queued only once.
        do {
            currentTimestampAndObservers = state.get();

            if (currentTimestampAndObservers.isLeft()) {
                int i = guardCheck;
                int i2 = (i & 0x1a) + (i | 0x1a);
                int i3 = ~i2 + ((i2 & ~0) << 1);
                guardValue = i3 % 128;
                if ((i3 % 2 == 0 ? 88 : 15) == 88) {
                    ((Timed) currentTimestampAndObservers.left.get())
                            .setOnFocusChangeListener(clock.get().longValue());
                    ((Object) null).hashCode();
                    throw null;
                }
                final Timed<T> current =
                        (Timed<T>) currentTimestampAndObservers.left.get();
                // A valid cached value is handed over at once without touching the state, so the
                // loop ends with no compare-and-set.
                if (current.setOnFocusChangeListener(clock.get().longValue())) {
                    consumer.accept(current);
                    int i4 = guardValue;
                    int i5 = i4 & 0x4b;
                    int i6 = -(-(i4 ^ 0x4b | i5));
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    guardCheck = i7 % 128;
                    if (i7 % 2 == 0) {
                        return;
                    }
                    int i8 = 58 / 0;
                    return;
                }
                // A stale value is swapped for a list holding only this consumer. Only the thread
                // whose swap succeeds sets refresh, so one stale value starts a single refresh.
                updatedTimestampAndObservers =
                        Either.ofRight(Collections.singletonList(consumer));
                int i9 = guardCheck + 122 - 1;
                guardValue = i9 % 128;
                int i10 = i9 % 2;
                refresh = true;
            } else {
                final List<Receiver<Timed<T>>> observers =
                        (List<Receiver<Timed<T>>>) currentTimestampAndObservers.right.get();
                // The list is copied instead of appended to, because the published list may
                // already be held by a refresher that is iterating it.
                final List<Receiver<Timed<T>>> newObservers =
                        new ArrayList<>(observers.size() + 1);
                newObservers.addAll(observers);
                newObservers.add(consumer);
                updatedTimestampAndObservers =
                        Either.ofRight(newObservers);
                int i = guardValue;
                int i2 = (i ^ 0x1b | i & 0x1b) << 1;
                int i3 = -(~i & 0x1b | i & ~0x1b);
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                guardCheck = i4 % 128;
                int i5 = i4 % 2;
                refresh = false;
            }
        } while (!state.compareAndSet(currentTimestampAndObservers, updatedTimestampAndObservers));
        int i = guardCheck;
        int i2 = (i | 0x31) << 1;
        int i3 = -(~i & 0x31 | i & ~0x31);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        int i5 = i4 % 128;
        guardValue = i5;
        int i6 = i4 % 2;
        // The refresh runs only after the compare-and-set has succeeded, so the refresher can
        // already see this consumer in the queue.
        if (refresh || refreshFailed.compareAndSet(true, false)) {
            i5 += 59;
            guardCheck = i5 % 128;
            int i7 = i5 % 2;
            refresher.run();
            int i8 = guardCheck;
            int i9 = i8 & ~0x7d | ~i8 & 0x7d;
            int i10 = -(-((i8 & 0x7d) << 1));
            int i11 = (i9 & i10) + (i10 | i9);
            guardValue = i11 % 128;
            int i12 = i11 % 2;
        }
        int i13 = guardCheck;
        int i14 = i13 ^ 0x61;
        int i15 = (i13 & 0x61 | i14) << 1;
        int i16 = -i14;
        int i17 = (i15 & i16) + (i15 | i16);
        guardValue = i17 % 128;
        int i18 = i17 % 2;
    }


    /**
     * Fetches a new value from the supplier unless the cached one is still valid, stores it in
     * the {@link SharedValue} state and hands it to every consumer that was waiting for it.
     */
    final class Refresher implements Runnable {

        private final Lazy<Timed<T>> delegate;
        private static int refreshGuardCheck = 0;
        private static int refreshGuardValue = 1;
        private SharedValue outer = SharedValue.this;

        private Refresher(Lazy<Timed<T>> delegate) {
            this.delegate = delegate;
        }


        @Override
        public final void run() {
            // Only fetch when the state holds no value that is still valid.
            final Either calced = (Either) outer.state.get();
            // If the state holds a value, it is asked whether it is still valid for the clock; if
            // it holds a list, the result defaults to false.
            final Boolean stillValid = (Boolean) calced.left
                    .map(new ValidityCheck(this))
                    .orElse(Boolean.FALSE);

            if (!stillValid.booleanValue()) {
                int i = refreshGuardValue;
                int i2 = i & 0x63;
                int i3 = (i | 0x63) & ~i2;
                int i4 = i2 << 1;
                int i5 = (i3 & i4) + (i3 | i4);
                refreshGuardCheck = i5 % 128;
                int i6 = i5 % 2;
                // The fetch runs outside any lock. Subscribers that arrive meanwhile are added to
                // the queue and are served by the loop below.
                final Timed<T> newCurrent;
                try {
                    newCurrent = delegate.get();
                } catch (Throwable e) {
                    outer.refreshFailed.set(true);
                    throw e;
                }
                // getAndSet installs the new value and returns the state it replaced in one step.
                // Only the subscribers queued up to that moment are taken, and each of them is
                // taken only once. If the old state was a value, the list is empty.
                Iterator iterator = ((List) ((Either) outer.state
                        .getAndSet(Either.ofLeft(newCurrent))).right
                        .orElse(Collections.emptyList())).iterator();
                int i7 = refreshGuardCheck;
                int i8 = (i7 & 0xe) + (i7 | 0xe) - 0 - 1;
                refreshGuardValue = i8 % 128;
                int i9 = i8 % 2;
                while (iterator.hasNext()) {
                    int i10 = refreshGuardValue;
                    int i11 = (i10 ^ 9 | i10 & 9) << 1;
                    int i12 = -(~i10 & 9 | i10 & ~9);
                    int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                    refreshGuardCheck = i13 % 128;
                    int i14 = i13 % 2;
                    ((Receiver) iterator.next()).accept(newCurrent);
                    int i15 = refreshGuardCheck;
                    int i16 = i15 ^ 0x3b;
                    int i17 = -(-((i15 & 0x3b) << 1));
                    int i18 = (i16 & i17) + (i17 | i16);
                    refreshGuardValue = i18 % 128;
                    int i19 = i18 % 2;
                }
            }
            int i20 = refreshGuardCheck;
            int i21 = i20 & 0x61;
            int i22 = -(-(i20 | 0x61));
            int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
            refreshGuardValue = i23 % 128;
            if ((i23 % 2 == 0 ? 15 : 82) != 82) {
                throw null;
            }
        }

        /**
         * Tells whether the given value is still valid for the clock's current reading.
         */
        final Boolean claim(Timed<T> value) {
            Boolean z;
            int i = refreshGuardValue + 15;
            refreshGuardCheck = i % 128;
            if (i % 2 == 0) {
                z = value.setOnFocusChangeListener(((Long) outer.clock.get()).longValue());
            } else {
                z = value.setOnFocusChangeListener(((Long) outer.clock.get()).longValue());
                int i2 = 12 / 0;
            }
            int i3 = refreshGuardValue;
            int i4 = (i3 ^ 3) + ((i3 & 3) << 1);
            refreshGuardCheck = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return z;
        }
    }
}
