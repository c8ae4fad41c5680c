// Stand-in for the IM SDK's request with a response hook.
package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;

public abstract class RequestTask {
    private final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public abstract void onResponse(Response response);
}
