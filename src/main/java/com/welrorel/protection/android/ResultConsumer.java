package com.welrorel.protection.android;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.model.Timed;
import com.welrorel.protection.model.Token;

/**
 * Receiver bound to a Protection and a Timed holder: each accepted update is cast to Token and
 * passed along with both to Protection.access$5400. An update that is not a Token throws
 * ClassCastException before anything is forwarded.
 */
final class ResultConsumer implements Receiver {

    private final Protection protection;
    private final Timed holder;

    public ResultConsumer(
            final Protection protection,
            final Timed holder
    ) {
        this.protection = protection;
        this.holder = holder;
    }

    @Override
    public final void accept(final Object update) {
        Protection.access$5400(protection, holder, (Token) update);
    }
}
