package app.tango.protection;

import app.tango.internal.PendingTaskSource;

/**
 * A stateless action shared as INSTANCE: each accepted object is cast to PendingTaskSource and
 * passed to RefreshScheduler.refreshClient.
 */
final class RefreshClientAction implements com.welrorel.protection.functional.Receiver {
    public static final RefreshClientAction INSTANCE = new RefreshClientAction();

    public RefreshClientAction() {
    }

    @Override // com.welrorel.protection.functional.Receiver
    public final void accept(Object obj) {
        // An object of any other type throws ClassCastException before refreshClient runs.
        RefreshScheduler.refreshClient((PendingTaskSource) obj);
    }
}
