/*
 * Hashes a file's contents with the MessageDigest supplied by a DigestAlgorithm, streaming the
 * file through a DigestInputStream in 4096-byte reads and returning the finished hash.
 */
package app.tango.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public final class FileDigests {
    private static int seedA = 1;
    private static int seedB = 0;

    public static byte[] computeDigest(DigestAlgorithm codeTransformer, File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        MessageDigest digest = codeTransformer.newDigest();
        InputStream digestInputStream = new DigestInputStream(fileInputStream, digest);
        // The buffer size only changes how many reads happen; the digest receives the same bytes
        // either way.
        byte[] buffer = new byte[4096];
        int step = seedB + 111;
        seedA = step % 128;
        int parity = step % 2;
        // Reading the whole stream feeds every byte into the digest.
        while ((digestInputStream.read(buffer) == -1 ? 83 : 17) != 83) {}
        int counter = seedA;
        int next = (counter & 0x37) + (counter | 0x37);
        seedB = next % 128;
        int nextParity = next % 2;
        // The hash is taken only after the stream has been read to the end; digest() also resets
        // the MessageDigest, so that object starts from empty if it is used again.
        digestInputStream.close();
        byte[] result = digest.digest();
        int last = seedA + 22 - 1;
        seedB = last % 128;
        int lastParity = last % 2;
        return result;
    }
}
