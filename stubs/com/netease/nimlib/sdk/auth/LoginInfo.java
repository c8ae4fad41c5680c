// Stand-in for the IM SDK's login info (account, token).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    public final String account;
    public final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
