/*
 * Builds a Receiver from an error handler's handler map: each map entry is mapped through
 * EntryMappers.toEntry and added to a fresh ReceiverBuilder. resolveEntry, reached through
 * access$5100, rebuilds an entry whose key is the setFilterTouchesWhenObscured field of the
 * original key and whose value is the original value cast to Long.
 */
package app.tango.internal;

import java.util.Map;

public final class ErrorHandlerReceivers {
    private static int state;
    private static int index = 1;

    public static Receiver buildReceiver(lambda$createDefaultErrorHandlerMap$6 errorHandler) {
        // The index counter is rewritten from state before and after building; the receiver itself
        // does not read it.
        index = ((state & ~35 | ~state & 35) - ~-(-((state & 35) << 1)) - 1) % 128;
        Receiver receiver = ReceiverBuilder.create().addAll(
                com.welrorel.protection.functional.MappedIterable.map(
                EntryMappers.toEntry,
                errorHandler.getHandlerMap().entrySet())).build();
        index = ((state & 9) + (state | 9)) % 128;
        return receiver;
    }

    private static Map.Entry resolveEntry(Map.Entry entry) {
        int step = state + 39;
        index = step % 128;
        if (step % 2 == 0) {
            Entries.entry(((com.welrorel.protection.model.shouldOverrideKeyEvent) entry.getKey()).setFilterTouchesWhenObscured, (Long) entry.getValue());
            throw null;
        }
        Map.Entry entry2 = Entries.entry(((com.welrorel.protection.model.shouldOverrideKeyEvent) entry.getKey()).setFilterTouchesWhenObscured, (Long) entry.getValue());
        int shared = state & 5;
        int combined = -(-(state ^ 5 | shared));
        index = ((shared ^ combined) + ((combined & shared) << 1)) % 128;
        return entry2;
    }

    static Map.Entry access$5100(Map.Entry entry) {
        return resolveEntry(entry);
    }
}
