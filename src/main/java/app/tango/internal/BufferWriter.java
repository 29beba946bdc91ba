/*
 * Contract for writing length bytes of buffer, starting at offset, to an OutputStream.
 */
package app.tango.internal;

import java.io.IOException;
import java.io.OutputStream;

public interface BufferWriter {
    int writeTo(byte[] buffer, int offset, int length, OutputStream out) throws IOException;
}
