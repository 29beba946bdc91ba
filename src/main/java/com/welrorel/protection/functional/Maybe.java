package com.welrorel.protection.functional;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.o.CharCursor;

import app.tango.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class Maybe<T> implements Iterable<T> {
    /**
     * @return a {@link Maybe} that wraps given non-null reference.
     */
    public static <T> Maybe<T> of(final T value) {
        // A null value is rejected here, so a non-empty Maybe always holds a non-null value.
        return new Maybe<>(Objects.requireNonNull(value));
    }

    /**
     * @return a {@link Maybe} that wraps given nullable reference.
     */
    public static <T> Maybe<T> ofNullable(final T value) {
        // Null becomes the shared empty instance, never a Maybe wrapping null.
        return (null != value) ? of(value) : empty();
    }

    /**
     * @return an empty maybe.
     */
    public static <T> Maybe<T> empty() {
        // The one shared empty instance serves every type parameter, because it holds no value of
        // any type.
        return (Maybe<T>) EMPTY;
    }

    private Maybe(final T value) {
        // Null here marks the empty state, and only EMPTY is built with it.
        this.value = value;
    }

    /**
     * @return whether this maybe has a value.
     */
    public boolean isPresent() {
        return null != value;
    }

    /**
     * @return whether this maybe does not have a value.
     */
    public boolean isEmpty() {
        return null == value;
    }

    /**
     * If {@link #isPresent()} true, wraps result of applying given function of
     * the value and returns the result.
     *
     * @param func to apply to the value, if present.
     * @return a {@link Maybe} or this.
     */
    public <U> Maybe<U> map(final Transform<? super T, ? extends U> func) {
        if (isPresent()) {
            // The result goes through of, so a function that returns null makes map throw instead
            // of returning empty.
            return of(func.apply(value));
        } else {
            // An empty Maybe holds no T, so returning it as Maybe of U is type-safe.
            return (Maybe<U>) this;
        }
    }

    /**
     * If {@link #isPresent()} true, returns result of function application to
     * the value, otherwise returns this.
     *
     * @param func to apply to the value, if present.
     * @return a {@link Maybe} or this.
     */
    public <U> Maybe<U> flatMap(final Transform<? super T, Maybe<U>> func) {
        if (isPresent()) {
            // The Maybe from the function comes back unchanged and is not wrapped again.
            return func.apply(value);
        } else {
            return (Maybe<U>) this;
        }
    }

    /**
     * If {@link #isPresent()} true, returns this maybe, otherwise returns what
     * the supplier produces.
     *
     * @param supplier for alternative maybe
     * @return a {@link Maybe} or what the supplier produces.
     */
    public Maybe<T> or(final Lazy<Maybe<T>> supplier) {
        // The supplier is called only when this is empty.
        return isPresent() ? this : supplier.get();
    }

    /**
     * If {@link #isPresent()} true, returns this value, otherwise returns the
     * given value.
     *
     * @param other value.
     * @return a value or other.
     */
    public T orElse(final T other) {
        return isEmpty() ? other : value;
    }

    /**
     * If {@link #isPresent()} true, returns this value, otherwise returns lazy
     * value.
     *
     * @param lazy value
     * @return a value or lazy value.
     */
    public T orElseGet(final Lazy<? extends T> lazy) {
        // The lazy value is computed only when this is empty.
        return isEmpty() ? lazy.get() : value;
    }

    /**
     * If {@link #isPresent()}, returns the value. Null is implicitly used to
     * indicate the absence of a value.
     *
     * @return value or null.
     */
    public T orNull()
    {
        return value;
    }

    /**
     * If {@link #isPresent()} true, passes the value to the handler.
     * Effectively a no-op if {@link #isEmpty()} true.
     *
     * @param handler is a side-effecting function handling this maybe, if
     *                present.
     * @return this maybe.
     */
    public Maybe<T> ifPresent(final Receiver<? super T> handler) {
        if (isPresent()) {
            // The handler runs at most once and never sees null.
            handler.accept(value);
        }
        return this;
    }

    /**
     * Returns this value or throws {@link NoSuchElementException}.
     *
     * @return if {@link #isEmpty()} false, returns value.
     * @throws NoSuchElementException if {@link #isEmpty()} true.
     */
    public T get() throws NoSuchElementException {
        if (isEmpty()) {
            // One shared exception instance is thrown on every call, so its stack trace is fixed
            // at class load and does not show the caller.
            throw NO_VALUE;
        }
        return value;
    }

    /**
     * Returns an iterator on this value if {@link #isPresent()} true, otherwise
     * iterator on an empty list is returned.
     *
     * @return iterator on a list containing this value or of size 0.
     */
    @Override
    public Iterator<T> iterator() {
        if (isPresent()) {
            // The iterator yields exactly one element, the present value.
            return Collections.singletonList(value).iterator();
        }
        return Collections.<T>emptyList().iterator();
    }

    @Override
    public boolean equals(final Object object) {
        // Two Maybes are equal when their values are equal, and every empty Maybe equals every
        // other empty Maybe.
        return this == object || (null != object && getClass() == object.getClass() && Objects.equals(value, ((Maybe<T>) object).value));
    }

    @Override
    public int hashCode() {
        // An empty Maybe hashes to 0, which matches equals because all empties are equal.
        return null != value ? value.hashCode() : 0;
    }


    @Override
    public String toString() {
        if (isPresent()) {
            final StringBuilder builder = new StringBuilder();
            // The offset, key and length come from platform calls that are expected to return
            // fixed values, so each piece of text is always decoded from the same slice.
            final int prefixOffset = KeyEvent.getDeadChar(0, 0);
            final char prefixKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
            final int prefixLength = 5 - Gravity.getAbsoluteGravity(0, 0);
            final Object[] prefix = new Object[1];
            decryptString(prefixOffset, prefixKey, prefixLength, prefix);
            // The prefix text and then the value go into the builder, with the value shown through
            // its own toString.
            builder.append(((String) prefix[0]).intern()).append(value);
            final int suffixOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5;
            final char suffixKey = (char) (46048 - ExpandableListView.getPackedPositionGroup(0L));
            final int suffixLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
            final Object[] suffix = new Object[1];
            decryptString(suffixOffset, suffixKey, suffixLength, suffix);
            // The suffix is decoded from its own slice of the table and appended after the value.
            return builder.append(((String) suffix[0]).intern()).toString();
        }
        // The empty case decodes one more piece of text from the table and returns it without any
        // value.
        final int offset = 6 - (android.os.Process.myPid() >> 22);
        final char key = (char) TextUtils.indexOf("", "", 0, 0);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The length is 5 minus the sign of the elapsed time, so a zero or negative clock changes
        // how many chars are read.
        final int length = 5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        final Object[] result = new Object[1];
        // Decoding writes into the one-slot array, which is read back at once.
        decryptString(offset, key, length, result);
        return ((String) result[0]).intern();
    }
    private final T value;

    private static final Maybe<Object> EMPTY;
    private static final NoSuchElementException NO_VALUE;
    private static char[] encryptedChars;
    private static long decryptionKey;

    static {
        // The table and key must be set before EMPTY exists, since toString and decryptString read
        // them.
        initConstants();
        EMPTY = new Maybe<>(null);
        // One exception object is made here and shared by every get on an empty Maybe.
        NO_VALUE = new NoSuchElementException();
    }

    // Decodes length chars of encryptedChars starting at offset into result[0], using helpers resolved by reflection.
    private static void decryptString(int offset, char key, int length, Object[] result) {
        try {
            final CharCursor cursor = new CharCursor();
            final long[] decoded = new long[length];
            cursor.index = 0;
            // The first pass turns each char into a long through helpers found by reflection and
            // stores it at the cursor's position.
            while (cursor.index < length) {
                final int position = cursor.index;
                final char encrypted = encryptedChars[offset + cursor.index];
                long mixed;
                try {
                    final Object[] args = {(int) encrypted};
                    // Each Method is looked up once and then cached under its integer key, so
                    // later calls skip loadClass and getMethod.
                    Object method = ReflectionCache.methodCache.get(1758189462);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(35
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                2030 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (58114 - ImageFormat.getBitsPerPixel(0)))).getMethod("y", int.class);
                        ReflectionCache.methodCache.put(1758189462, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // An exception from the invoked method arrives wrapped, so the cause is
                    // rethrown to surface the real failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                final long index = cursor.index;
                final long seed = decryptionKey;
                long decodedChar;
                try {
                    final Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = index;
                    // The values go in as mixed, position, seed and key, in the order of the
                    // parameters of v.
                    args[0] = mixed;
                    Object method = ReflectionCache.methodCache.get(729412255);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 18;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1059,
                                (char) Drawable.resolveOpacity(0, 0)))
                                .getMethod("v", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(729412255, method);
                    }
                    decodedChar = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The position was saved before the cursor moves, so the decoded value lands in
                // the right slot.
                decoded[position] = decodedChar;
                try {
                    final Object[] args = new Object[2];
                    // The cursor goes in as both arguments, and the loop relies on this call to
                    // change index, since nothing else moves it.
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(1557555864);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(26 - View.combineMeasuredStates(0, 0),
                                Drawable.resolveOpacity(0, 0) + 219, (char) (View.getDefaultSize(0, 0) + 1822)))
                                .getMethod("w", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1557555864, method);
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
            // The second pass cuts each long down to a char, keeping only the low 16 bits.
            final char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                chars[cursor.index] = (char) (int) decoded[cursor.index];
                try {
                    final Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // This uses the same cache key as the first pass, so whichever pass runs first
                    // stores the Method and the other reuses it.
                    Object method = ReflectionCache.methodCache.get(1557555864);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getTapTimeout() >> 16) + 26;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 218,
                                (char) (TextUtils.indexOf("", '0') + 1823)))
                                .getMethod("w", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1557555864, method);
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
            // The result is a new String each time, and callers intern it.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves this method as an unchecked throw.
            throw sneakyThrow(thrown);
        }
    }

    static void initConstants() {
        decryptionKey = 9198949180285603090L;
        encryptedChars = new char[]{'\u333f', '\u4d7d', '\ucffd', '\u4873', '\ucaef', '\u80f1', '\u3322', '\u4d7d', '\ucffe',
                '\u4873'};
    }

    // Rethrows any throwable without declaring it.
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        // Because of erasure this cast does nothing at run time, so the original throwable
        // propagates unchanged and the declared return value is never made.
        throw (X) thrown;
    }
}
