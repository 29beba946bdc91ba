package com.welrorel.protection.android;

import com.welrorel.protection.functional.Receiver;

/**
 * Adapts a Receiver to ErrorHandler: handle passes the stored receiver and the error to
 * Protection.access$5800 and returns its boolean unchanged.
 */
final class ErrorHandlerAdapter implements ErrorHandler {

    private final Receiver receiver;

    public ErrorHandlerAdapter(final Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final boolean handle(final Throwable error) {
        return Protection.access$5800(receiver, error);
    }
}
