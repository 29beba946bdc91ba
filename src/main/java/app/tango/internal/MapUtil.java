/*
 * Builds unmodifiable maps from key-value entries. entry makes a single pair; ofEntries wraps its
 * varargs in a list, and it and fromEntries both copy the entries into a HashMap and return an
 * unmodifiable view. Each method also advances two shared static counters and branches on their
 * parity. guardState is only ever set to guardCounter plus an odd constant, and guardCounter to
 * guardState plus an odd constant, both mod 128. So guardState stays odd, guardCounter stays even,
 * and the throwing branches are not reached.
 */
package app.tango.internal;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapUtil {
    /**
     * Starts odd, paired with an even guardCounter; any new write must keep that parity or the
     * methods begin to throw.
     */
    private static int guardState = 1;
    private static int guardCounter;

    @SafeVarargs
    public static <K, V> Map<K, V> ofEntries(Map.Entry<K, V>... entries) {
        int counter = MapUtil.guardCounter;
        // (a & b) + (a | b) equals a + b, so sum is guardCounter + 21; an even counter such as 46
        // gives 67, which is odd.
        int sum = (counter & 0x15) + (counter | 0x15);
        guardState = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        List list = Arrays.asList(entries);
        // Opaque guard: an even sum ends in a NullPointerException.
        if (odd != 1) {
            fromEntries(list);
            throw null;
        }
        Map map = fromEntries(list);
        int nextCounter = MapUtil.guardCounter;
        int common = nextCounter & 0x69;
        // Works out to guardCounter + 105, which is odd for an even counter.
        int next = common - ~(nextCounter ^ 0x69 | common) - 1;
        guardState = next % 128;
        if ((next % 2 == 0 ? 51 : 12) == 51) {
            throw null;
        }
        return map;
    }

    public static <K, V> Map<K, V> fromEntries(Iterable<Map.Entry<K, V>> iterable) {
        AbstractMap map = new HashMap<>();
        Iterator<Map.Entry<K, V>> iterator = iterable.iterator();
        int state = MapUtil.guardState;
        // Equals guardState + 51, so a state of 1 gives a counter of 52.
        int sum = ((state | 0x33) << 1) - (state ^ 0x33);
        MapUtil.guardCounter = sum % 128;
        int parity = sum % 2;
        while ((iterator.hasNext() ? 35 : 19) == 35) {
            int counter = MapUtil.guardCounter;
            int either = counter | 0x3f;
            int next = (either << 1) - (~(counter & 0x3f) & either);
            MapUtil.guardState = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                Map.Entry<K, V> entry = iterator.next();
                // A later entry with an equal key replaces an earlier one, as HashMap.put does,
                // and a null entry fails on getKey.
                map.put(entry.getKey(), entry.getValue());
                int failure = 52 / 0;
            } else {
                Map.Entry<K, V> entry = iterator.next();
                map.put(entry.getKey(), entry.getValue());
            }
            int loopCounter = MapUtil.guardCounter;
            int doubled = (loopCounter ^ 7 | loopCounter & 7) << 1;
            int negated = -(~loopCounter & 7 | loopCounter & ~7);
            // Reduces to guardCounter + 7.
            int loopNext = (doubled ^ negated) + ((negated & doubled) << 1);
            MapUtil.guardState = loopNext % 128;
            int loopParity = loopNext % 2;
        }
        // Only the unmodifiable view is returned, so callers cannot change the map; the HashMap
        // itself is not exposed.
        Map result = Collections.unmodifiableMap(map);
        int shifted = MapUtil.guardCounter + 101 - 1;
        // shifted | 0xffffffff is -1, so last is guardCounter + 99.
        int last = (shifted & ~0) + (shifted | 0xffffffff);
        MapUtil.guardState = last % 128;
        if ((last % 2 == 0 ? 41 : 26) == 41) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry<>(key, value);
        int state = MapUtil.guardState;
        int common = state & 0x2d;
        int either = -(-(state ^ 0x2d | common));
        // Equals guardState + 45, which is even whenever the state is odd.
        int sum = (common & either) + (either | common);
        guardCounter = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return entry;
    }
}
