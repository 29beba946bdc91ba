/*
 * Package-private; of takes any object and throws UnsupportedOperationException, as LeadingPart.of
 * does.
 */
package app.tango.internal;

/**
 * Stand-in: the encoding of this request part is absent.
 */
final class TrailingPart {
    private TrailingPart() {
    }

    static Object of(Object value) { throw new UnsupportedOperationException(); }
}
