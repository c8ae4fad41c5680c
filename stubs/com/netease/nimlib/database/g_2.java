// Stand-in for the IM SDK's database open callback (obfuscated database.g).
package com.netease.nimlib.database;

public class g_2 {
    public String openedAccount;
}
