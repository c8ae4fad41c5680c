// Stand-in for the YunXin ALog native logger (libyx_alog is not available): remembers where it logs.
package com.netease.yunxin.kit.alog;

public final class ALogInner {
    public static String path;

    public static void init(int level, String path, String namePrefix) {
        ALogInner.path = path;
    }
}
