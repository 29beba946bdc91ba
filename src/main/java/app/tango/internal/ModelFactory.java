/*
 * Two package-private statics, parse for text and create for two ints plus a setChildDivider
 * value, both throw UnsupportedOperationException on every call.
 */
package app.tango.internal;

import com.welrorel.protection.model.setChildDivider;

/**
 * Stand-in: the model factory is not in the repo, so its accessors do nothing but fail.
 */
final class ModelFactory {
    private ModelFactory() {
    }

    static Object parse(String text) { throw new UnsupportedOperationException(); }

    static Object create(int firstValue, int secondValue, setChildDivider value) { throw new UnsupportedOperationException(); }
}
