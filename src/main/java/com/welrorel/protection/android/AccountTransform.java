/*
 * Maps an Account to the name list produced by AccountNames, behind the generic Transform
 * interface.
 */
package com.welrorel.protection.android;

import android.accounts.Account;

final class AccountTransform implements com.welrorel.protection.functional.Transform {
    public static final AccountTransform INSTANCE = new AccountTransform();

    public AccountTransform() {
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        // Input that is not an Account fails with ClassCastException.
        return AccountNames.nameList((Account) obj);
    }
}
