/*
 * Each ByteSource can name another ByteSource as its origin, so sources can form a chain.
 */
package app.tango.o;

/**
 * Bytes together with the source they were derived from.
 */
public interface ByteSource {
    byte[] getBytes();

    ByteSource getSource();
}
