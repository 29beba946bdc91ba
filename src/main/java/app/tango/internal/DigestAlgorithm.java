/*
 * Has one abstract method, so a lambda or a method reference can implement it.
 */
package app.tango.internal;

import java.security.MessageDigest;

/**
 * Creates the MessageDigest that FileDigests feeds a file through.
 */
public interface DigestAlgorithm {
    MessageDigest newDigest();
}
