// Stand-in for the IM SDK's V2 passthrough listener.
package com.netease.nimlib.sdk.v2.passthrough;

import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

public interface V2NIMPassthroughListener {
    void onProxyNotify(V2NIMProxyNotify proxyNotify);
}
