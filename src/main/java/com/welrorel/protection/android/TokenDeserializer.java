/*
 * A stateless raw Transform over a stored value, named as the counterpart of TokenSerializer. Its
 * one shared INSTANCE serves every caller.
 */
package com.welrorel.protection.android;

/**
 * Stand-in: the stored-token format is not in the repo, so no stored token is read back.
 */
final class TokenDeserializer implements com.welrorel.protection.functional.Transform {
    public static final TokenDeserializer INSTANCE = new TokenDeserializer();

    @Override
    public final Object apply(Object stored) {
        throw new UnsupportedOperationException();
    }
}
