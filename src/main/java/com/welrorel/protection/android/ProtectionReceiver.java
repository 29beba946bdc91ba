package com.welrorel.protection.android;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Supplier;
import com.welrorel.protection.model.Defect;

/**
 * Receiver that casts each incoming value to Defect and forwards it, with the flag, receiver and
 * supplier, to Protection.
 */
final class ProtectionReceiver implements Receiver {
    
    private final boolean flag;
    private final Receiver receiver;
    private final Supplier supplier;
    
    public ProtectionReceiver(boolean flag, Receiver receiver, Supplier supplier) {
        this.flag = flag;
        this.receiver = receiver;
        this.supplier = supplier;
    }
    
    @Override
    public void accept(Object defect) {
        // Any value that is not a Defect fails here with ClassCastException.
        Protection.access$5500(flag, receiver, supplier, (Defect) defect);
    }
    
}
