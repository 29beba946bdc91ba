/*
 * NONE is one shared, empty PackedValue; its toString gives "[]".
 */
package app.tango.protection;

/**
 * The empty packed value, used when an optional list is absent.
 */
final class DefaultValues {
    static final PackedValue NONE = PackedValueBuilder.create().build();

    private DefaultValues() {
    }
}
