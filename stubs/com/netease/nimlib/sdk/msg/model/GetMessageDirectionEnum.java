// Stand-in for the IM SDK's V1 history query direction (FORWARD = newer to older).
package com.netease.nimlib.sdk.msg.model;

public enum GetMessageDirectionEnum {
    FORWARD,
    BACKWARD
}
