package app.tango.protection;

import app.tango.internal.ByteEncoder;

/**
 * Encodes a setX value's string with TextEncoding.CHARSET, runs the bytes through
 * ByteEncoder.encode and returns them wrapped in a new setTextAlignment, advancing stepCounter on
 * the way.
 */
final class BytesWrapper {
    private static int stepCounter;
    private static int stateCounter = 1;

    static com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.setX> wrapBytes(com.welrorel.protection.model.setX value) {
        com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.setX> wrapped = new com.welrorel.protection.model.setTextAlignment<>(ByteEncoder.encode(value.setNavigationOnClickListener.getBytes(TextEncoding.CHARSET)));
        int state = stateCounter;
        // This reduces to state + 0x71, so a stateCounter of 1 makes next 114.
        int next = ((state | 0x71) << 1) - ~-(state ^ 0x71) - 1;
        stepCounter = next % 128;
        int parity = next % 2;
        return wrapped;
    }
}
