package com.welrorel.protection.android;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.model.ProtectionState;
import com.welrorel.protection.model.ProtectionUpdate;

final class ResultConsumer implements Receiver {

    private final Protection protection;
    private final ProtectionState holder;

    public ResultConsumer(
            final Protection protection,
            final ProtectionState holder
    ) {
        this.protection = protection;
        this.holder = holder;
    }

    @Override
    public final void accept(final Object update) {
        Protection.access$5400(protection, holder, (ProtectionUpdate) update);
    }
}
