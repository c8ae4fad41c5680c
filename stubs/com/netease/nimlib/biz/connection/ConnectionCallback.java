// Stand-in for the IM SDK's link connection callback.
package com.netease.nimlib.biz.connection;

public interface ConnectionCallback {
}
