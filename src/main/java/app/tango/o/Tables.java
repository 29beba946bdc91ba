/*
 * load throws during class initialisation, so the first use of Tables raises
 * ExceptionInInitializerError and every later use raises NoClassDefFoundError.
 */
package app.tango.o;

/**
 * Stand-in: the S-boxes of the hidden-string decoder are not in the repo, so loading them fails.
 */
public final class Tables {
    public static final Tables instance = load();

    public final int[][] sBoxes;

    private Tables(int[][] sBoxes) {
        this.sBoxes = sBoxes;
    }

    private static Tables load() {
        throw new UnsupportedOperationException();
    }
}
