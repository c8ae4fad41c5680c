// Stand-in for the IM SDK's push-link login (obfuscated push.b): the login it last sent.
package com.netease.nimlib.push;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class b_2 {
    public LoginInfo loginInfo;
    public com.netease.nimlib.push.a.c.d request;

    public static void a(b_2 link, LoginInfo info, com.netease.nimlib.push.a.c.d request) {
        link.loginInfo = info;
        link.request = request;
    }
}
