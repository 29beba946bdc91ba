/*
 * Builds a ValueArray by appending values one call at a time. It can append receivers, nested
 * arrays, strings, integers, longs and floats, singly or from iterables. Each setter appends to
 * the single array the instance owns and returns this so calls can be chained, and getDelegate
 * hands that array back. Two static counters, shared by every instance, are recomputed modulo 128
 * on each call. Their parity decides whether some calls return or throw.
 */
package app.tango.o;

import java.util.Iterator;

public final class TaskChain {
    // Bookkeeping counters; certain parity states make a call abort.
    private static int counterX = 0;
    private static int counterY = 1;
    /**
     * Created once in the constructor and only ever appended to. Elements keep the order of the
     * calls that added them.
     */
    private final ValueArray delegate;

    private TaskChain() {
        this.delegate = new ValueArray();
    }

    /**
     * The constructor is private, so this is the only way to obtain a chain.
     */
    public static TaskChain create() {
        int i = (counterY | 33) + (counterY & 33);
        counterX = i % 128;
        int i2 = i % 2;
        TaskChain myAsyncChain = new TaskChain();
        if (i2 == 0) {
            return myAsyncChain;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public final TaskChain setReceiver(Receiver receiver) {
        int i = (counterY | 84) + (counterY & 84);
        counterX = (((i | -1) << 1) - (i ^ -1)) % 128;
        int i2 = i % 2;
        // Appends the receiver after everything added by earlier calls.
        this.delegate.add(receiver);
        int i3 = ((counterY | 125) << 1) - (counterY ^ 125);
        counterX = i3 % 128;
        if (i3 % 2 == 0) {
            return this;
        }
        throw new ArithmeticException("/ by zero");
    }

    public final TaskChain setDelegate(ValueArray element) {
        counterX = ((counterY ^ 115) + ((counterY & 115) << 1)) % 128;
        this.delegate.add(element);
        counterX = ((counterY ^ 123) + ((counterY & 123) << 1)) % 128;
        return this;
    }

    public final TaskChain setLabel(String str) {
        int i = (counterX ^ 69) + ((counterX & 69) << 1);
        counterY = i % 128;
        if (i % 2 == 0) {
            this.delegate.add(str);
            throw null;
        }
        this.delegate.add(str);
        return this;
    }

    public final TaskChain setCount(Integer num) {
        int i = (counterX ^ 103) + ((counterX & 103) << 1);
        counterY = i % 128;
        this.delegate.add(num);
        int i2 = counterY + 33;
        counterX = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this;
    }

    public final TaskChain setId(Long l) {
        counterX = ((counterY & 89) + (counterY | 89)) % 128;
        this.delegate.add(l);
        counterY = (counterX + 89) % 128;
        return this;
    }

    public final TaskChain setRatio(Float f) throws ValueException {
        counterX = ((counterY & 101) + (counterY | 101)) % 128;
        // A null ratio skips both checks and is appended as null.
        if (f != null) {
            counterY = (((counterX | 46) << 1) - (counterX ^ 46) - 1) % 128;
            if (f.isNaN()) {
                // A NaN or infinite value throws before the append below, so the array is left
                // unchanged. For example, Float.NaN is rejected here.
                throw ValueException.invalidNumber();
            }
            counterY = ((counterX & 122) + (counterX | 122) - 1) % 128;
            if (f.isInfinite()) {
                throw ValueException.invalidNumber();
            }
        }
        this.delegate.add(f);
        int i = (counterX ^ 1) + ((counterX & 1) << 1);
        counterY = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return this;
    }

    public final TaskChain addStrings(Iterable<String> iterable) {
        counterY = (((counterX | 73) << 1) - (counterX ^ 73)) % 128;
        Iterator<String> it = iterable.iterator();
        counterX = ((counterY ^ 83) + ((83 & counterY) << 1)) % 128;
        while (true) {
            // An empty iterable appends nothing, and the method returns this.
            if (!it.hasNext()) {
                counterX = (counterY + 47) % 128;
                return this;
            }
            int i = (counterY ^ 93) + ((counterY & 93) << 1);
            counterX = i % 128;
            if (i % 2 != 0) {
                this.delegate.add(it.next());
                throw null;
            }
            // Strings are appended in the iterator's order, one per loop pass.
            this.delegate.add(it.next());
        }
    }

    public final TaskChain addDelegates(Iterable<ValueArray> iterable) {
        counterX = ((counterY & 117) + (counterY | 117)) % 128;
        Iterator<ValueArray> it = iterable.iterator();
        counterY = ((counterX & 113) + (counterX | 113)) % 128;
        while (true) {
            // When the iterator is exhausted, the counter parity decides between returning this
            // and throwing.
            if (!it.hasNext()) {
                int i = (counterY & 29) + (counterY | 29);
                counterX = i % 128;
                if (i % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                return this;
            }
            int i2 = counterX + 123;
            counterY = i2 % 128;
            if (i2 % 2 == 0) {
                this.delegate.add(it.next());
                throw null;
            }
            // Each nested ValueArray is added as a single element rather than having its contents
            // merged in.
            this.delegate.add(it.next());
            counterX = (((counterY | 111) << 1) - (counterY ^ 111)) % 128;
        }
    }

    public final ValueArray getDelegate() {
        counterX = ((counterY | 111) + (counterY & 111)) % 128;
        if (!(counterX % 2 == 0)) {
            throw null;
        }
        // This returns the instance's own array, so appends made later through this chain are
        // visible through the returned reference.
        ValueArray array = this.delegate;
        counterY = (counterX + 11) % 128;
        return array;
    }
}
