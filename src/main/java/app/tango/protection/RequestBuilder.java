package app.tango.protection;

import java.util.Collection;

public final class RequestBuilder {
    // Counters driving the opaque branches below.
    private static int state = 1;
    private static int stateNext = 0;

    public static PackedValue build(com.welrorel.protection.model.setAlwaysDrawnWithCacheEnabled model) {
        int counter = stateNext;
        int sum = (counter ^ 0x65) + ((counter & 0x65) << 1);
        state = sum % 128;
        int parity = sum % 2;
        PackedValue packed = PackedValueBuilder.create().add(Integer.valueOf(model.setY))
                .add(Integer.valueOf(model.setX))
                .add(Integer.valueOf(FlagsBuilder.create()
                .set(1, model.setNavigationOnClickListener)
                .set(2, model.onPageCommitVisible)
                .set(4, model.setOnFocusChangeListener).build().value))
                .append(model.setLayoutAnimation)
                .add(RecordBuilder.create()
                .putEntries(model.setOnLongClickListener.entrySet()).build())
                .append((PackedValue) model.setTextAlignment.map(CollectionFunction.INSTANCE)
                .orElse(DefaultValues.NONE))
                .append(model.setAlwaysDrawnWithCacheEnabled.orNull())
                .append(model.setOnDragListener).build();
        int current = state;
        int masked = current & 0x49;
        int next = masked + (current ^ 0x49 | masked);
        stateNext = next % 128;
        int nextParity = next % 2;
        return packed;
    }

    static PackedValue buildFrom(Collection collection) {
        int current = state;
        int sum = (current ^ 0x6b) + ((current & 0x6b) << 1);
        stateNext = sum % 128;
        int parity = sum % 2;
        PackedValue packed = PackedValueBuilder.create()
                .append(com.welrorel.protection.functional.MappedIterable.map(ItemMapper.INSTANCE,
                collection)).build();
        int counter = stateNext;
        int masked = counter & 9;
        int merged = counter ^ 9 | masked;
        int next = (masked & merged) + (merged | masked);
        state = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return packed;
    }
}
