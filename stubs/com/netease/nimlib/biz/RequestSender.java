// Stand-in for the IM SDK's request sender; there is no server link, so sent requests and tasks are kept in memory.
package com.netease.nimlib.biz;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.task.RequestTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestSender {
    private static final RequestSender INSTANCE = new RequestSender();
    private final List<Request> sent = new CopyOnWriteArrayList<>();
    private final List<RequestTask> tasks = new CopyOnWriteArrayList<>();

    private RequestSender() {
    }

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public void send(Request request) {
        sent.add(request);
    }

    public void send(RequestTask task) {
        sent.add(task.getRequest());
        tasks.add(task);
    }

    public List<Request> getSent() {
        return sent;
    }

    /** Tasks still waiting for their response. */
    public List<RequestTask> getTasks() {
        return tasks;
    }
}
