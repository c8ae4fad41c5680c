// Stand-in for the IM SDK's login info.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
}
