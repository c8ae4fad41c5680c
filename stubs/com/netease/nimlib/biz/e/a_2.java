// Stand-in for the IM SDK's biz request (obfuscated biz.e.a).
package com.netease.nimlib.biz.e;

public class a_2 {
}
