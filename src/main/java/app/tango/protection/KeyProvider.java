/*
 * A ThrowingFunction from String to bytes whose declared exception type is RuntimeException, so
 * callers need no catch; apply always throws UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: turns the (hidden) static key string into key bytes; the key format is absent.
 */
final class KeyProvider implements com.welrorel.protection.functional.ThrowingFunction<String, byte[], RuntimeException> {
    static final KeyProvider INSTANCE = new KeyProvider();

    @Override
    public byte[] apply(String key) { throw new UnsupportedOperationException(); }
}
