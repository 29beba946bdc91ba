/*
 * Holds a byte array by reference, and the constructor does not copy it.
 */
package com.welrorel.protection.model;

public final class UnencryptedData {
    public final byte[] data;

    public UnencryptedData(byte[] data) {
        this.data = data;
    }
}
