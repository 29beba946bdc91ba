/*
 * Collects key/value pairs in a list in call order, and build() replays them through Receiver.put
 * into a new Receiver, wrapping any ReceiverException in a RuntimeException. Instances come only
 * from create(); the put overloads and the two bulk methods append entries. Each method except the
 * constructor also rewrites the two static counters shared by every builder, and most of them
 * throw on one parity of their computed value, so whether a call succeeds depends on all earlier
 * calls in the process.
 */
package app.tango.protection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EntryBuilder {
    // Scrambled call counters; on some parities the methods below deliberately throw.
    private static int  stateA = 0;
    
    private static int stateB = 1;
    /**
     * Kept in call order and copied in that order by build(); a repeated key is appended again
     * rather than merged here.
     */
    private final List<Map.Entry<String, Object>> entries = new ArrayList<>();

    private EntryBuilder() {
    }

    public static EntryBuilder create() {
        EntryBuilder builder = new EntryBuilder();
        // The expression reduces to stateB + 119, since (x | -1) << 1 is -2 and x ^ -1 is -x - 1;
        // from the initial stateB of 1 it gives 120, which is even, so a first create() returns.
        int stateBtmp = stateB + 121 - 1;
		stateA = (((stateBtmp | 0xFFFFFFFF) << 1) - (stateBtmp ^ 0xFFFFFFFF)) % 128;
		if ((((stateBtmp | 0xFFFFFFFF) << 1) - (stateBtmp ^ 0xFFFFFFFF)) % 2 != 0) {
			int trap = 10 / 0;
		}
        return builder;
    }

    public final EntryBuilder put(String str, EntryValue obj) {
		int stateAtmp = stateA ^ 0x27;
		int shifted = (stateA & 0x27) << 1;
		stateB = ((stateAtmp & shifted) + (shifted | stateAtmp)) % 128;
		entries.add(Entries.of(str, obj));
		stateA = (stateB + 49) % 128;
        return this;
    }

    public final EntryBuilder put(String str, String obj) {
		int stateAtmp = stateA | 0x35;
		stateB = ((stateAtmp << 1) - (~(stateA & 0x35) & stateAtmp)) % 128;
		// The value reduces to stateA + 53; for stateA 120 it is 173, odd, so the entry is added
		// without throwing, while an even value adds the entry and then throws
		// ArithmeticException.
		if (((stateAtmp << 1) - (~(stateA & 0x35) & stateAtmp)) % 2 == 0) {
			entries.add(Entries.of(str, obj));
			int trap = 60 / 0;
		} else {
			entries.add(Entries.of(str, obj));
		}
        return this;
    }

    public final EntryBuilder put(String str, Boolean bool) {
        int stateBtmp = ((stateB | 0x28) << 1) - (stateB ^ 0x28);
		stateA = (~stateBtmp + ((stateBtmp & ~0) << 1)) % 128;
		entries.add(Entries.of(str, bool));
		stateBtmp = stateB & 0x6F;
		stateA = (stateBtmp + (stateB | 0x6F)) % 128;
		// Reduces to stateB + 111; when odd, NullPointerException is thrown after the entry was
		// already appended.
		if ((stateBtmp + (stateB | 0x6F)) % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
        return this;
    }

    public final EntryBuilder put(String str, Integer num) {
		int stateBtmp = stateB & 0x55;
		stateA = (stateBtmp + (stateB ^ 0x55 | stateBtmp)) % 128;
		// Reduces to stateB + 85; both branches append, but the odd one then throws
		// ArithmeticException, leaving the entry in the list.
		if ((stateBtmp + (stateB ^ 0x55 | stateBtmp)) % 2 == 0) {
			entries.add(Entries.of(str, num));
		} else {
			entries.add(Entries.of(str, num));
			int trap = 44 / 0;
		}
        return this;
    }

    private EntryBuilder putLong(String str, Long l) {
		int stateAtmp = (stateA | 0x20) << 1 ;
		stateB = (stateAtmp - (stateA ^ 0x20) + 0 - 1) % 128;
		entries.add(Entries.of(str, l));
		int stateBtmp = (stateB ^ 0x2F) + ((stateB & 0x2F) << 1);
		stateA = stateBtmp % 128;
        return this;
    }

    public final EntryBuilder put(String str, Float f) throws ValueException {
		int stateBtmp = (stateA & ~0x17 | ~stateA & 0x17);
		int shifted = (stateA & 0x17) << 1;
		stateB = (((stateBtmp | shifted) << 1) - (shifted ^ stateBtmp)) % 128;
		// Reduces to stateA + 23; an even value throws NullPointerException before anything is
		// added, as does a null f once isNaN is called on it.
		if ((((stateBtmp | shifted) << 1) - (shifted ^ stateBtmp)) % 2 == 0) {
			f.isNaN();
			((Object) null).hashCode();
			throw null;
		}
		// NaN and infinite values end in ValueException and are never stored; only finite floats
		// are appended.
		if (!(f.isNaN())) {
			stateBtmp = stateB & 0x67;
			int combined = stateB ^ 0x67 | stateBtmp;
			stateA = ((stateBtmp ^ combined) + ((combined & stateBtmp) << 1)) % 128;
			if (!f.isInfinite()) {
				entries.add(Entries.of(str, f));
				stateBtmp = (stateA ^ 0x28) + ((stateA & 0x28) << 1);
				stateB = (~stateBtmp + ((stateBtmp & ~0) << 1)) % 128;
				return this;
			}
		}
		throw ValueException.create();
    }

    public final EntryBuilder putAllLongs(Iterable<Map.Entry<String, Long>> iterable) {
		int stateBtmp = stateB & 0x2D;
		stateA = (stateBtmp + (stateB ^ 0x2D | stateBtmp)) % 128;
		Iterator<Map.Entry<String, Long>> it = iterable.iterator();
		stateBtmp = (stateA & ~0x23 | ~stateA & 0x23);
		stateB = (stateBtmp + ((stateA & 0x23) << 1)) % 128;
        while (it.hasNext()) {
			stateBtmp = (stateB & 0x50) + (stateB | 0x50) - 1;
			stateA = stateBtmp % 128;
			// stateB here was last written by the previous putLong call, so the parity can change
			// per element; an odd stateB + 79 stores the pair and then throws, abandoning the rest
			// of the iterator.
			if (stateBtmp % 2 == 0) {
				Map.Entry<String, Long> next = it.next();
				putLong(next.getKey(), next.getValue());
			} else {
				Map.Entry<String, Long> next = it.next();
				putLong(next.getKey(), next.getValue());
				int trap = 20 / 0;
			}
			stateBtmp = ( (stateB | 0x3F) << 1) -  (~(stateB & 0x3F) & (stateB | 0x3F));
			stateA = stateBtmp % 128;
        }
		stateBtmp = ((stateA | 0x45) & ~(stateA & 0x45)) - ~((stateA & 0x45) << 1) - 1;
		stateB = stateBtmp % 128;
        return this;
    }

    public final EntryBuilder putAll(Iterable<Map.Entry<String, String>> iterable) {
		int stateBtmp = stateA + 24 - 1;
		stateB = stateBtmp % 128;
		// When stateA + 23 is even the call throws before any pair is read.
		if (stateBtmp % 2 == 0) {
			iterable.iterator();
			throw null;
		}
		Iterator<Map.Entry<String, String>> it = iterable.iterator();
		stateBtmp = (stateB & 0x5C) + (stateB | 0x5C) - 0 - 1;
		stateA = stateBtmp % 128;
		while (it.hasNext()) {
			stateBtmp = ((stateB & 0xB) << 1) + (~(stateB & 0xB) & (stateB | 0xB));
			// This write feeds put(String, String), which reads stateA, so whether each pair
			// throws depends on stateB at that moment.
			stateA = stateBtmp % 128; 
			Map.Entry<String, String> next = it.next();
			put(next.getKey(), next.getValue());
			stateBtmp = ((stateB | 0x15) << 1) - (~(stateB & 0x15) & (stateB | 0x15));
			stateA = stateBtmp % 128; 
		}
		stateBtmp = stateB & 0x2B;
		int combined = stateB ^ 0x2B | stateBtmp;
		stateA = (((stateBtmp | combined) << 1) - (combined ^ stateBtmp)) % 128;
        return this;
    }

    public final Receiver build() {
        // The list is not cleared, so calling build() again replays the same entries into a fresh
        // Receiver.
        Receiver receiver = new Receiver();
        try {
            Iterator<Map.Entry<String, Object>> it = this.entries.iterator();
			int stateBtmp = stateA & 0x69;
			stateB = ((  (stateA | 0x69) & ~stateBtmp) - ~( (stateBtmp << 1) ) - 1) % 128;
            while (true) {
                if (it.hasNext()) {
					stateBtmp = stateB & 0x21;
					int combined = stateB ^ 0x21 | stateBtmp;
					stateA = ((stateBtmp ^ combined) + ((combined & stateBtmp) << 1)) % 128;
                	Map.Entry<String, Object> next = it.next();
                	receiver.put(next.getKey(), next.getValue());
					stateBtmp = ((stateA ^ 0x29 | stateA & 0x29) << 1) - ~-(~stateA & 0x29 | stateA & ~0x29) - 1;
					stateB = stateBtmp % 128;
                } else {
					stateBtmp = (stateA ^ 0x23) + ((stateA & 0x23) << 1);
					stateB = stateBtmp % 128;
					stateBtmp = (stateB ^ 0x2F) + ((stateB & 0x2F) << 1);
					stateA = stateBtmp % 128;
                    return receiver;
                }
            }
        } catch (ReceiverException e) {
            throw new RuntimeException(e);
        }
    }
}
