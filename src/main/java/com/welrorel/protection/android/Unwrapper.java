package com.welrorel.protection.android;

import com.welrorel.protection.functional.Result;
import com.welrorel.protection.model.InternalFailureException;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.ProtectionException;

final class Unwrapper {

    // Counters that drive the opaque branch conditions in this class.
    private static int branchState = 1;
    private static int dispatchState;

    /**
     * Returns the wrapped value, rethrowing network and internal failures and converting any other
     * protection exception into an internal failure.
     *
     * @param result the wrapped calculation.
     * @param <T>    the wrapped return type.
     * @return the wrapped result.
     * @throws NetworkFailureException  indicates a network failure.
     * @throws InternalFailureException indicates an internal failure.
     */
    static <T> T unwrap(final Result<T, ProtectionException> result)
            throws NetworkFailureException, InternalFailureException {
        int state = dispatchState;
        int low = state & 0x65;
        int next = low + (state ^ 0x65 | low);
        branchState = next % 128;
        int route = next % 2 == 0 ? 71 : 38;
        T value;
        try {
            if (route != 71) {
                value = result.getOrThrow();
            } else {
                result.getOrThrow();
                throw null;
            }
        } catch (final InternalFailureException | NetworkFailureException ex) {
            throw ex;
        } catch (final ProtectionException ex) {
            throw new InternalFailureException(ex, ex.reason, ex.details);
        }
        int current = dispatchState;
        int lowBits = current & 0x7b;
        int highBits = current | 0x7b;
        int last = (lowBits ^ highBits) + ((highBits & lowBits) << 1);
        branchState = last % 128;
        int parity = last % 2;
        return value;
    }
}
