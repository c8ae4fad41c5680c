// Stand-in for the IM SDK's login request (obfuscated push.a.c.d).
package com.netease.nimlib.push.a.c;

public class d {
}
