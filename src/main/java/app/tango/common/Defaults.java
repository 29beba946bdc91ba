/*
 * Gives value when it is non-null, else fallback, which may itself be null.
 */
package app.tango.common;

/**
 * Replaces a null value with a fallback.
 */
public final class Defaults {
    private Defaults() {
    }

    public static <T> T orDefault(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
