/*
 * Holds either a non-null value or a non-null exception, never both, and lets callers transform,
 * unwrap or iterate it without null checks. success and failure are the only ways to build one,
 * since the constructor is private. map and flatMap run the given Transform only when a value is
 * present and hand a failure back unchanged, while orElse, orElseGet, toMaybe and getOrThrow turn
 * a Result into a plain value, a Maybe or a thrown error. Two static counters, shared by every
 * instance, are advanced on most calls and stay between 0 and 127. toString builds its text from
 * encoded literals that decodeString turns back into strings at runtime through helper methods
 * found by reflection.
 */
package com.welrorel.protection.functional;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Objects;
import app.tango.runtime.ClassCache;
import app.tango.runtime.DecoderState;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;

/**
 * Iterable so that a Result can sit in a for-each loop, whose body runs once for a success and not
 * at all for a failure.
 */
public final class Result<T, E extends Exception> implements Iterable<T> {
    /**
     * Counters touched only by decodeString; like counter and phase, each update adds a constant
     * and reduces the sum modulo 128.
     */
    private static int decodeCounter;
    private static int decodeCounterNext = 1;
    /**
     * Combined by XOR with a second constant in decodeString to form the mask applied to every
     * decoded character, so changing it changes every string that toString produces.
     */
    private static long decodeMask = 3100172572541241534L;
    /**
     * Static, so all instances share them; each update adds a constant to one counter and stores
     * the sum modulo 128 in the other, and since both start at 0 or 1 they stay in 0..127.
     */
    private static int counter;
    private static int phase = 1;
    /**
     * Exactly one of value and error is non-null: success stores only a value, failure stores only
     * an error, and both factories reject null through requireNonNull.
     */
    private final T value;
    private final E error;

    /**
     * A null value throws NullPointerException in requireNonNull before the constructor runs, so
     * no instance with both sides empty can exist.
     */
    public static <T, E extends Exception> Result<T, E> success(T value) {
        Result result = new Result<>(Objects.requireNonNull(value), null);
        int i = counter + 29;
        phase = i % 128;
        int i2 = i % 2;
        return result;
    }

    /**
     * Delegates straight to success, so a null value is rejected with NullPointerException instead
     * of producing a failure or an empty result.
     */
    public static <T, E extends Exception> Result<T, E> ofNullable(T value) {
        int i = phase + 101;
        counter = i % 128;
        int i2 = i % 2;
        Result success = success(value);
        int i3 = phase + 91;
        counter = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            return success;
        }
        int i4 = 92 / 0;
        return success;
    }

    /**
     * Builds a failure that holds error and no value; a null error throws NullPointerException.
     */
    public static <T, E extends Exception> Result<T, E> failure(E error) {
        Result result = new Result<>(null, Objects.requireNonNull(error));
        int i = counter + 99;
        phase = i % 128;
        int i2 = i % 2;
        return result;
    }

    /**
     * Private, so that only success and failure can create instances, each with exactly one side
     * set.
     */
    private Result(T value, E error) {
        this.value = value;
        this.error = error;
    }

    /**
     * Tells success from failure by the value field alone, which is enough because a success never
     * holds a null value.
     */
    private boolean hasValue() {
        int i = phase + 101;
        int i2 = i % 128;
        counter = i2;
        int i3 = i % 2;
        if ((this.value != null ? 0 : 1) != 0) {
            return false;
        }
        i2 += 95;
        int i4 = phase = i2 % 128;
        int i5 = i2 % 2;
        int i6 = i4 + 37;
        counter = i6 % 128;
        int i7 = i6 % 2;
        return true;
    }

    /**
     * True only for instances built by failure, since failure is the one factory that stores an
     * error.
     */
    public final boolean hasError() {
        int i = phase + 39;
        int i2 = i % 128;
        counter = i2;
        int i3 = i % 2;
        if ((this.error != null ? 77 : 10) != 77) {
            return false;
        }
        i2 += 93;
        phase = i2 % 128;
        int i4 = i2 % 2;
        return true;
    }

    /**
     * For a success, applies mapper and wraps its output with success, so a mapper that returns
     * null causes a NullPointerException. For a failure, mapper is not called and the same
     * instance comes back; the cast is sound because a failure holds no T. Example:
     * success(2).map(x -> x * 3) gives success(6).
     */
    public final <U> Result<U, E> map(Transform<? super T, U> mapper) {
        int current = counter;
        int i = current + 75;
        int i2 = i % 128;
        phase = i2;
        int i3 = i % 2;
        T value = this.value;
        if ((value != null ? 45 : 69) != 45) {
            i2 += 121;
            counter = i2 % 128;
            int i4 = i2 % 2;
            return (Result<U, E>) this;
        }
        current += 113;
        phase = current % 128;
        int i4 = current % 2;
        return success(mapper.apply(value));
    }

    /**
     * Like map, except that mapper itself returns a Result, which is passed back as is. A success
     * can therefore turn into a failure. A failure skips mapper and is returned unchanged.
     */
    public final <U> Result<U, E> flatMap(Transform<? super T, Result<U, E>> mapper) {
        int i = counter + 3;
        int i2 = i % 128;
        phase = i2;
        int i3 = i % 2;
        T value = this.value;
        if ((value == null ? 15 : 3) != 15) {
            i2 += 95;
            counter = i2 % 128;
            int i4 = i2 % 2;
            return mapper.apply(value);
        }
        i2 += 105;
        counter = i2 % 128;
        int i4 = i2 % 2;
        return (Result<U, E>) this;
    }

    /**
     * Returns the stored value for a success and defaultValue for a failure. The caller evaluates
     * defaultValue even when it goes unused, and it may be null.
     */
    public final T orElse(T defaultValue) {
        T value = this.value;
        if ((value != null ? 0 : 1) != 0) {
            int i = phase + 99;
            counter = i % 128;
            int i2 = i % 2;
            return defaultValue;
        }
        int i3 = phase + 17;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * Unlike orElse, the fallback runs only for a failure and receives the stored error, so the
     * default can depend on what went wrong; for a success the fallback is never called.
     */
    public final T orElseGet(Transform<? super E, ? extends T> fallback) {
        int current = phase;
        int i = current + 55;
        counter = i % 128;
        int i2 = i % 2;
        T value = this.value;
        if ((value != null ? 52 : 8) != 8) {
            current += 37;
            counter = current % 128;
            if (current % 2 != 0) {
                throw null;
            }
            return value;
        }
        T result = fallback.apply(this.error);
        int i3 = counter + 25;
        phase = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 97) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Keeps the value and drops the error: a success gives Maybe.of(value) and a failure gives
     * Maybe.empty().
     */
    public final Maybe<T> toMaybe() {
        int current = counter;
        int i = current + 51;
        phase = i % 128;
        int i2 = i % 2;
        T value = this.value;
        if ((value != null ? 1 : 41) != 1) {
            return Maybe.empty();
        }
        current += 69;
        phase = current % 128;
        int i3 = current % 2;
        return Maybe.of(value);
    }

    /**
     * Calls receiver with the value only on success and returns this either way, so calls can be
     * chained; a failure leaves receiver untouched.
     */
    public final Result<T, E> ifPresent(Receiver<? super T> receiver) {
        int i = phase + 7;
        counter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        T value = this.value;
        if ((value != null ? 94 : 67) != 67) {
            receiver.accept(value);
        }
        int i2 = counter + 81;
        phase = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return this;
    }

    /**
     * On failure, throws the stored exception object itself as the checked type E, so callers must
     * handle or declare E; on success, returns the value.
     */
    public final T getOrThrow() throws E {
        int current = counter;
        int i = current + 87;
        phase = i % 128;
        int i2 = i % 2;
        int zero = 0;
        if (i2 == 0) {
            T value = this.value;
            int i3 = 6 / 0;
            if (value == null) {
                throw this.error;
            }
        } else if ((this.value != null ? 60 : 65) != 60) {
            throw this.error;
        }
        T value = this.value;
        current += 3;
        phase = current % 128;
        if ((current % 2 != 0 ? 1 : zero) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Yields exactly one element, the value, for a success, backed by a singleton list; for a
     * failure it yields none, backed by an empty list.
     */
    @Override // java.lang.Iterable
    public final Iterator<T> iterator() {
        int i = phase + 63;
        counter = i % 128;
        if (i % 2 != 0) {
            boolean present = hasValue();
            int i2 = 80 / 0;
            if ((!present ? 1 : 0) != 0) {
                return Collections.<T>emptyList().iterator();
            }
        } else if ((hasValue() ? 67 : 29) != 67) {
            return Collections.<T>emptyList().iterator();
        }
        int i3 = phase + 65;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return Collections.singletonList(this.value).iterator();
    }

    /**
     * Two Results are equal when they have the same class and both their value and their error
     * match under equals, with null matching null; since only one side is ever set, a success
     * never equals a failure.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if ((this == obj ? 0 : 1) != 1) {
            return true;
        }
        if (obj != null) {
            int i = phase + 19;
            counter = i % 128;
            if (i % 2 != 0) {
                obj.getClass();
                throw null;
            }
            if ((getClass() != obj.getClass() ? 27 : 55) != 27) {
                Result other = (Result) obj;
                T t = this.value;
                if (t != null) {
                    int i2 = counter + 111;
                    phase = i2 % 128;
                    int i3 = i2 % 2;
                    if (!t.equals(other.value)) {
                        return false;
                    }
                } else if (other.value != null) {
                    return false;
                }
                // Reached only when the values already match, so the comparison of errors decides
                // the result.
                E e = this.error;
                Exception exc = other.error;
                if (e != null) {
                    boolean equals = e.equals(exc);
                    int i4 = counter + 107;
                    phase = i4 % 128;
                    if (i4 % 2 == 0) {
                        int i5 = 98 / 0;
                    }
                    return equals;
                }
                return exc == null;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the hashes as valueHash * 31 + errorHash, counting a null side as 0, which
        // agrees with equals. For example, a success whose value hashes to 2 gives 62, and a
        // failure gives just its error's hash.
        int i = counter + 15;
        int i2 = i % 128;
        phase = i2;
        if (i % 2 == 0) {
            throw null;
        }
        T value = this.value;
        int i3 = 0;
        int i4;
        if ((value != null ? 0 : 1) != 0) {
            i4 = 0;
        } else {
            i2 += 125;
            counter = i2 % 128;
            int i5 = i2 % 2;
            i4 = value.hashCode();
        }
        int i6 = i4 * 31;
        E e = this.error;
        if ((e != null ? 65 : 58) != 58) {
            int i7 = counter + 13;
            phase = i7 % 128;
            int i8 = i7 % 2;
            i3 = e.hashCode();
        }
        return i6 + i3;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Wraps the value or the error between a prefix and a suffix that are decoded at runtime;
        // each piece comes from an encoded literal and a key computed from a constant and a
        // platform value.
        int i = counter + 47;
        phase = i % 128;
        int i2 = i % 2;
        if (hasValue()) {
            StringBuilder builder = new StringBuilder();
            int key = 60251 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] out = new Object[1];
            // decodeString hands its result back through out[0] rather than as a return value,
            // which the cast below relies on; intern makes equal decoded pieces share one String
            // instance.
            decodeString("\u2b09\uc076\ufd8b", key, out);
            StringBuilder builder1 = builder.append(((String) out[0]).intern()).append(this.value);
            int key1 = 19051 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] out1 = new Object[1];
            decodeString("\u2b3b", key1, out1);
            return builder1.append(((String) out1[0]).intern()).toString();
        }
        StringBuilder builder = new StringBuilder();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Reduces the timeout to its sign, -1, 0 or 1, before adding it to the base key.
        int key = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 46170;
        Object[] out = new Object[1];
        decodeString("\u2b03\u9f6f\u4382\u362c", key, out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern()).append(this.error);
        float maxVolume = AudioTrack.getMaxVolume();
        // Reduces the maximum volume to its sign, -1, 0 or 1, before subtracting it from the base
        // key.
        int key1 = 19052 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] out1 = new Object[1];
        decodeString("\u2b3b", key1, out1);
        String s = builder1.append(((String) out1[0]).intern()).toString();
        int i3 = phase + 117;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    // Decodes an encrypted string literal with helper methods loaded by reflection; the result goes to out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            Object source;
            // Turns a non-null literal into a char array so that each character can be decoded by
            // its index.
            if ((encoded != null ? 0 : 36) != 0) {
                source = encoded;
            } else {
                int i = decodeCounterNext + 3;
                decodeCounter = i % 128;
                int i2 = i % 2;
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            // One state object goes to every helper call; it carries the key, and its index field
            // serves as the loop position in both passes.
            DecoderState state = new DecoderState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // First pass: for each char, helper f turns the char code and the state into a long,
            // which is masked and stored, and helper i is then called with the state. The loop
            // tests only state.index, so it ends only once that call has moved the index up to the
            // length.
            while ((state.index < chars.length ? 61 : 57) != 57) {
                int i = decodeCounter + 113;
                decodeCounterNext = i % 128;
                int i2 = i % 2;
                int index = state.index;
                char c = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // Each reflective lookup is stored in ClassCache.cache under an integer key,
                    // so getMethod runs only on the first miss for that key; both passes use the
                    // same key for helper i.
                    Object method = ClassCache.cache.get(714734905);
                    if (method == null) {
                        method = ((Class) ClassCache.loadClass(19 - (KeyEvent.getMaxKeyCode() >> 16),
                                TextUtils.indexOf("", "", 0) + 1117, (char) TextUtils.indexOf("", "", 0)))
                                .getMethod("f", int.class, Object.class, Object.class);
                        ClassCache.cache.put(714734905, method);
                    }
                    // invoke with a null target treats f as static; its boxed Long result is
                    // unboxed here.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mask is the same for every character, so each stored value differs from the
                // helper's output only by this fixed XOR.
                values[index] = longValue ^ (decodeMask ^ 0xf43c0b812bcee3f8L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ClassCache.cache.get(-47414769);
                    if (method == null) {
                        method = ((Class) ClassCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42,
                                1229 - TextUtils.indexOf("", "", 0, 0), (char) View.getDefaultSize(0, 0)))
                                .getMethod("i", Object.class, Object.class);
                        ClassCache.cache.put(-47414769, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Second pass: narrows each stored long to its low 16 bits as a char, again stepping
            // through state.index by way of helper i.
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                decoded[state.index] = (char) (int) values[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ClassCache.cache.get(-47414769);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ClassCache.loadClass((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 42,
                                1229 - (ViewConfiguration.getScrollBarSize() >> 8), (char) Color.green(0)))
                                .getMethod("i", Object.class, Object.class);
                        ClassCache.cache.put(-47414769, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result goes out through the array, which must have at least one slot.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Throws its argument as the unchecked type T; erasure makes the cast a no-op at runtime, so a
     * checked exception escapes unchanged. The RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
