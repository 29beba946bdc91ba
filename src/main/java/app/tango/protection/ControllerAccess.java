/*
 * handleModel takes a ProtectionController and a setOnLongClickListener model and always throws
 * UnsupportedOperationException.
 */
package app.tango.protection;

import com.welrorel.protection.model.setOnLongClickListener;

/**
 * Stand-in: the controller is not in the repo, so its accessor does nothing but fail.
 */
final class ControllerAccess {
    private ControllerAccess() {
    }

    static void handleModel(ProtectionController controller, setOnLongClickListener model) { throw new UnsupportedOperationException(); }
}
