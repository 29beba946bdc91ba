/*
 * Adapts StringMapper.map to the Transform interface through one shared INSTANCE. apply casts its
 * argument to String, so any other argument type throws ClassCastException.
 */
package app.tango.internal;

final class StringMapFunction implements com.welrorel.protection.functional.Transform {
    public static final StringMapFunction INSTANCE;

    public StringMapFunction() {}

    @Override
    public final Object apply(final Object o) {
        return StringMapper.map((String)o);
    }

    static {
        INSTANCE = new StringMapFunction();
    }
}
