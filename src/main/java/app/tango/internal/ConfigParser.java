/*
 * parse is typed String to String yet throws UnsupportedOperationException for every input.
 */
package app.tango.internal;

/**
 * Stand-in: the config format is not in the repo.
 */
public final class ConfigParser {
    private ConfigParser() {
    }

    public static String parse(String text) {
        throw new UnsupportedOperationException();
    }
}
