package com.welrorel.protection.android;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.model.Timed;

/**
 * Receiver that casts each incoming value to Timed and forwards it, with the flag, receiver and
 * supplier, to Protection.
 */
final class ProtectionReceiver implements Receiver {
    
    private final boolean flag;
    private final Receiver receiver;
    private final Lazy supplier;
    
    public ProtectionReceiver(boolean flag, Receiver receiver, Lazy supplier) {
        this.flag = flag;
        this.receiver = receiver;
        this.supplier = supplier;
    }
    
    @Override
    public void accept(Object defect) {
        // Any value that is not a Timed fails here with ClassCastException.
        Protection.access$5500(flag, receiver, supplier, (Timed) defect);
    }
    
}
