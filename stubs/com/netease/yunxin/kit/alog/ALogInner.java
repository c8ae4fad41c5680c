// Stand-in for the YunXin ALog native logger (libyx_alog is not available).
package com.netease.yunxin.kit.alog;

public final class ALogInner {
    public static void init(int level, String path, String namePrefix) {
    }
}
