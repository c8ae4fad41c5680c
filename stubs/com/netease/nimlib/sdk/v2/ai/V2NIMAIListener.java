// Stand-in for the IM SDK's V2 AI listener.
package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

public interface V2NIMAIListener {
    void onProxyAIModelCall(V2NIMAIModelCallResult result);

    void onProxyAIModelStreamCall(V2NIMAIModelStreamCallResult result);
}
