/*
 * Reads a whole InputStream into a String decoded with CharsetHolder.CHARSET. The baseState
 * arithmetic only rewrites flagState and never changes the text produced.
 */
package app.tango.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils
{
    private static int baseState;
    private static int flagState;

    /**
     * Reads until the reader reports -1 and returns everything read. The stream is not closed
     * here, so the caller stays responsible for closing it.
     */
    public static String readToString(final InputStream inputStream) throws IOException {
        final Writer writer = new StringWriter();
        final Reader reader = new InputStreamReader(inputStream, app.tango.protection.CharsetHolder.CHARSET);
        final char[] buffer = new char[4096];
        int state = baseState;
        // (s & 7) + (s | 7) always equals s + 7. With baseState 1 this gives 8, so flagState
        // becomes 8.
        int entryStep = (state & 7) + (state | 7);
        flagState = entryStep % 128;
        int entryParity = entryStep % 2;
        while (true) {
            int read = reader.read(buffer);
            // A return of -1 marks end of stream, and the text collected so far is returned. An
            // empty stream gives an empty string.
            if ((read != -1 ? 29 : 25) != 29) {
                String text = writer.toString();
                int exitState = baseState;
                int exitStep = (exitState & 0x4c) + (exitState | 0x4c) - 1;
                flagState = exitStep % 128;
                int exitParity = exitStep % 2;
                return text;
            }
            int loopState = baseState;
            int mask = loopState & 0x77;
            int mixed = loopState ^ 0x77 | mask;
            int loopStep = (mask ^ mixed) + ((mixed & mask) << 1);
            flagState = loopStep % 128;
            int loopParity = loopStep % 2;
            // Only the first read chars are copied, because the last chunk is usually partial:
            // 10000 chars arrive as 4096, 4096 and 1808.
            writer.write(buffer, 0, read);
            int writeState = baseState;
            int combined = ((writeState | 0x40) << 1) - (writeState ^ 0x40);
            int writeStep = ((combined | 0xffffffff) << 1) - ~combined;
            flagState = writeStep % 128;
            int writeParity = writeStep % 2;
        }
    }

    static {
        baseState = 1;
    }
}
