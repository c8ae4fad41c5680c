// Stand-in for the IM SDK's V2 passthrough proxy notification.
package com.netease.nimlib.sdk.v2.passthrough.model;

public class V2NIMProxyNotify {
}
