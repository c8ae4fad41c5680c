// Stand-in for the IM SDK's public V2 message AI config.
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;

import java.util.List;

public class V2NIMMessageAIConfig {
    private String accountId;
    private V2NIMMessageAIStatus aiStatus;
    private boolean aiStream;
    private V2NIMMessageAIStreamStatus aiStreamStatus;
    private List<String> aiRAGs;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String value) {
        accountId = value;
    }

    public V2NIMMessageAIStatus getAIStatus() {
        return aiStatus;
    }

    public void setAIStatus(V2NIMMessageAIStatus value) {
        aiStatus = value;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    public void setAIStream(boolean value) {
        aiStream = value;
    }

    public V2NIMMessageAIStreamStatus getAIStreamStatus() {
        return aiStreamStatus;
    }

    public void setAIStreamStatus(V2NIMMessageAIStreamStatus value) {
        aiStreamStatus = value;
    }

    public List<String> getAIRAGs() {
        return aiRAGs;
    }

    public void setAIRAGs(List<String> value) {
        aiRAGs = value;
    }
}
