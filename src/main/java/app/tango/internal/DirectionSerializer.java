/*
 * Turns a setLayoutDirection model into a SerializedValue: setX as a nullable value, setY wrapped
 * in its own nested builder, then setOnFocusChangeListener boxed as an Integer, in that order.
 */
package app.tango.internal;

final class DirectionSerializer {
    private static int counter = 1;
    private static int index;

    static SerializedValue fromDirection(com.welrorel.protection.model.setLayoutDirection direction) {
        int value = counter;
        // Equals counter + 67, since a + b = 2(a | b) - (a ^ b); the lines after the build
        // likewise add 7.
        int i = ((value | 67) << 1) - (value ^ 67);
        index = i % 128;
        int i2 = i % 2;
        SerializedValue result;
        try {
            SerializedValueBuilder appearance = SerializedValueBuilder.newBuilder();
            appearance.add(direction.setX.orNull());
            result = appearance.add(SerializedValueBuilder.newBuilder().addValue(direction.setY).build()).addValue(Integer.valueOf(direction.setOnFocusChangeListener)).build();
        } catch (SerializationException e) {
            return new SerializedValue();
        }
        int i3 = counter;
        int shifted = (i3 ^ 7 | i3 & 7) << 1;
        int down = -(~i3 & 7 | i3 & ~7);
        int i4 = (shifted & down) + (down | shifted);
        index = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }
}
