/*
 * Groups two static accessors, one for a setOnLongClickListener model and one for a
 * RefreshScheduler; both always throw UnsupportedOperationException.
 */
package app.tango.protection;

import com.welrorel.protection.model.setOnLongClickListener;

/**
 * Stand-in: the client mapping is not in the repo, so its accessors do nothing but fail.
 */
final class ClientMappers {
    private ClientMappers() {
    }

    static Object access$6100(setOnLongClickListener model) { throw new UnsupportedOperationException(); }

    static Object access$5400(RefreshScheduler scheduler) { throw new UnsupportedOperationException(); }
}
