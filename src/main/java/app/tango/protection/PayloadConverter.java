package app.tango.protection;

import java.util.Collections;

/**
 * Converts an onPageCommitVisible model into a Payload. toPayload packs eight model fields into
 * one integer through FlagSet. It then appends a nested payload of the mapped setLayoutAnimation
 * items, the optional fields unwrapped with orNull, a ValueEncoder result, the adapter's string
 * form and a Receiver from ToReceiverFunction. mapAll serves IterableConverterFunction, and
 * extractValue is reached through access$5200. Every method reads and rewrites the two static
 * counters.
 */
public final class PayloadConverter {
    // Counters that only feed the opaque branch checks
    private static int stateCounter = 1;
    private static int stepCounter;

    public static Payload toPayload(com.welrorel.protection.model.onPageCommitVisible model) {
        // This arithmetic reduces to stepCounter + 0x47, because twice the OR minus the XOR equals
        // the sum; with stepCounter 0 it stores 71.
        int step = stepCounter;
        int doubled = (step | 0x47) << 1;
        int negated = -(~step & 0x47 | step & ~0x47);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        stateCounter = next % 128;
        int parity = next % 2;
        // The receiver is mapped before the builder chain and added as its last element; orNull
        // hands null to add when no receiver results.
        com.welrorel.protection.functional.Maybe receiverValue = model.setSmoothScrollbarEnabled.map(ToReceiverFunction.INSTANCE);
        // FlagSet pairs each field with a distinct power of two from 1 to 128, so all eight fit in
        // the low byte of the first integer; if only the fields paired with 1 and 32 are recorded,
        // bits is 33. An absent setLayoutAnimation becomes an empty set, so the nested payload is
        // still appended.
        Payload payload = PayloadBuilder.create()
                .add(Integer.valueOf(FlagSet.builder()
                .set(1, model.setNavigationOnClickListener)
                .set(128, model.setOnFocusChangeListener).set(2, model.setX)
                .set(4, model.setOnDragListener)
                .set(8, model.setOnLongClickListener)
                .set(16, model.setAlwaysDrawnWithCacheEnabled)
                .set(64, model.onPageCommitVisible).set(32, model.setY)
                .build().bits))
                .append(PayloadBuilder.create()
                .add((Iterable) model.setLayoutAnimation.map(IterableConverterFunction.INSTANCE)
                .orElse(Collections.emptySet())).build())
                .append(model.setTextAlignment.orNull())
                .add(Integer.valueOf(model.setChildDivider))
                .append(model.InternalFailureException.orNull())
                .append(ValueEncoder.encode(model.setZ))
                .add(model.isDaemon.orNull())
                .append(model.setLayoutDirection.orNull())
                .put(model.setCacheColorHint.orNull())
                .put(model.findResources.orNull())
                .append(model.setViewTranslationCallback.orNull())
                .append(model.setAdapter.toString())
                .add((Receiver) receiverValue.orNull()).build();
        int stepAfter = stepCounter;
        // As above, this reduces to stepCounter + 0x49 and overwrites the stateCounter written
        // before the build.
        int doubledAfter = (stepAfter ^ 0x49 | stepAfter & 0x49) << 1;
        int negatedAfter = -(~stepAfter & 0x49 | stepAfter & ~0x49);
        int nextAfter = ((doubledAfter | negatedAfter) << 1) - (negatedAfter ^ doubledAfter);
        stateCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return payload;
    }

    /**
     * Maps each element of iterable through ContentMapper.INSTANCE with MappedIterable.map;
     * toPayload reaches it through IterableConverterFunction for the setLayoutAnimation items.
     */
    static Iterable mapAll(Iterable iterable) {
        int state = stateCounter;
        // (s ^ 7) + ((s & 7) << 1) equals s + 7; with stateCounter 1 it gives 6 + 2 = 8, an even
        // value, so the second branch is taken.
        int next = (state ^ 7) + ((state & 7) << 1);
        stepCounter = next % 128;
        Iterable mapped;
        if ((next % 2 != 0 ? 86 : 40) != 40) {
            mapped = com.welrorel.protection.functional.MappedIterable.map(ContentMapper.INSTANCE,
                    iterable);
            int crash = 85 / 0;
        } else {
            mapped = com.welrorel.protection.functional.MappedIterable.map(ContentMapper.INSTANCE,
                    iterable);
        }
        return mapped;
    }

    /**
     * Returns the setNavigationOnClickListener string of a getSystemResourceAsStream model.
     */
    private static String extractValue(com.welrorel.protection.model.getSystemResourceAsStream stream) {
        // With stepCounter 8 this gives 115, which becomes stateCounter.
        int next = stepCounter + 107;
        stateCounter = next % 128;
        int parity = next % 2;
        String value = stream.setNavigationOnClickListener;
        int state = stateCounter;
        // This reduces to state + 0x39, since a - ~b - 1 equals a + b; for state 115 it gives 172,
        // so stepCounter becomes 44 and the even value skips the branch.
        int nextStep = (state & 0x39) - ~-(-(state | 0x39)) - 1;
        stepCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 30 : 67) == 30) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Forwards to the private extractValue so code outside this class can use it.
     */
    static String access$5200(com.welrorel.protection.model.getSystemResourceAsStream stream) {
        return extractValue(stream);
    }
}
