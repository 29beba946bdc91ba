/*
 * The private constructor makes DEFAULT the only instance; it has no state and no equals override.
 */
package app.tango.common;

/**
 * The encoding AccountNames applies to its joined names. Which encoding it was is not in the repo.
 */
public final class Encoding {
    public static final Encoding DEFAULT = new Encoding();

    private Encoding() {
    }
}
