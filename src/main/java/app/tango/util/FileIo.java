/*
 * A utility that cannot be instantiated; its one entry point, process, throws
 * UnsupportedOperationException for any context and file.
 */
package app.tango.util;

import java.io.File;

/**
 * Stand-in: the file processing is not in the repo, so it does nothing but fail.
 */
public final class FileIo {
    private FileIo() {
    }

    public static Object process(FileContext context, File file) { throw new UnsupportedOperationException(); }
}
