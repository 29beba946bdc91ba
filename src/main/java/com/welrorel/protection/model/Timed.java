/*
 * Freshness is judged against a now value passed in by the caller, never a clock read here.
 * withValue keeps the same time and span while swapping the value.
 */
package com.welrorel.protection.model;

/**
 * A value with the time it was obtained and how long (ms) it stays valid.
 */
public final class Timed<T> {
    private final T value;
    public final long time;
    public final long setY;

    public Timed(T value, long time, long setY) {
        this.value = value;
        this.time = time;
        this.setY = setY;
    }

    public T value() {
        return value;
    }

    public long timeLeft(long now) {
        // For example, time 1000, setY 500 and now 1400 give 100 left. At now 1500 the result is
        // 0, which setOnFocusChangeListener treats as no longer valid, because it needs a result
        // above zero.
        return time + setY - now;
    }

    /**
     * Whether the value is still valid at now.
     */
    public boolean setOnFocusChangeListener(long now) {
        return timeLeft(now) > 0L;
    }

    public <U> Timed<U> withValue(U other) {
        return new Timed<>(other, time, setY);
    }
}
