// Stand-in for the IM SDK's holder of the logged-in account id.
package com.netease.nimlib;

public final class AccountState {
    private static volatile String account;

    private AccountState() {
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }
}
