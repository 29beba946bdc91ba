package com.welrorel.protection.android;

import android.accounts.Account;
import android.accounts.AccountManager;

import app.tango.common.Defaults;
import app.tango.common.Encoding;
import app.tango.common.Joining;
import app.tango.common.Texts;
import app.tango.common.Transforms;

import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Concat;
import com.welrorel.protection.functional.Lazy;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies every account name and type from the AccountManager, combined and encoded into a single
 * string.
 */
final class AccountNames implements Lazy<String> {

    // Opaque counters updated on every call; some parities make a branch throw.
    private static int counter = 0;
    private static int flag = 1;
    private final AccountManager accountManager;

    @Override
    public String get() {
        int i = counter;
        int i2 = i & 73;
        int i3 = (i | 73) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        flag = i5 % 128;
        // When i5 is even the names are fetched and then a NullPointerException is thrown, so no
        // value is returned.
        if ((i5 % 2 == 0 ? 0 : 1) != 1) {
            fetchNames();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return fetchNames();
    }

    /**
     * Instances come only from here; when i3 is even this throws before returning.
     */
    static Lazy<String> create(AccountManager accountManager) {
        AccountNames accountNames = new AccountNames(accountManager);
        int i = counter;
        int i2 = i & 49;
        int i3 = ((i | 49) & ~i2) + (i2 << 1);
        flag = i3 % 128;
        if ((i3 % 2 == 0 ? 20 : 32) != 32) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return accountNames;
    }

    private AccountNames(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    private String fetchNames() {
        int i = counter;
        int i2 = (i | 37) << 1;
        int i3 = -((~i & 37) | (i & ~37));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flag = i4 % 128;
        int i6 = i4 % 2;
        // A null account array counts as empty; each account adds its name and type, flattened
        // into one sequence.
        Iterable iterable = Concat.wrap(MappedIterable.map(AccountTransform.INSTANCE, Defaults.orDefault(this.accountManager.getAccounts(), new Account[0])));
        // The sequence is joined, encoded with Encoding.DEFAULT and turned into text.
        String names = Texts.of(Transforms.apply(Encoding.DEFAULT, Joining.combine(iterable)));
        int i7 = flag;
        int i8 = (i7 & 78) + (i7 | 78) - 1;
        counter = i8 % 128;
        int i9 = i8 % 2;
        return names;
    }

    /**
     * Returns a two-item list of name then type, with null fields replaced by empty strings.
     */
    static Iterable nameList(Account account) {
        int i = counter;
        int i2 = i & 117;
        int i3 = ((i ^ 117) | i2) << 1;
        int i4 = -((i | 117) & ~i2);
        int i5 = (i3 & i4) + (i4 | i3);
        flag = i5 % 128;
        int i6 = i5 % 2;
        List asList = Arrays.asList(Defaults.orDefault(account.name, ""), Defaults.orDefault(account.type, ""));
        int i7 = counter + 36;
        int i8 = ~i7 + ((i7 & ~0) << 1);
        flag = i8 % 128;
        int i9 = i8 % 2;
        return asList;
    }
}
