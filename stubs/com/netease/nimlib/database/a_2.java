// Stand-in for the IM SDK's database manager (obfuscated database.a): opens the account's databases.
package com.netease.nimlib.database;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** Opens the databases of the account, then tells the callback. */
    public static void c(Context context, String account, g_2 callback) {
        callback.openedAccount = account;
    }
}
