// Stand-in for the IM SDK's P2P read-receipt sender: sends a receipt request for the message, answered on the callback later.
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.request.message.MessageReceiptRequest;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.app.CallbackHelper;
import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

public final class ReceiptSender {
    private ReceiptSender() {
    }

    public static void sendMessageReceipt(ResultCallback callback, String sessionId, V2MessageImpl message, boolean v2) {
        MessageReceiptRequest request = new MessageReceiptRequest(message.getConversationTypeV1(), message.getSenderId(), sessionId,
                message.getCreateTime(), message.getServerIdV1(), message.getMessageClientId(), null);
        request.setV2(v2);
        RequestSender.getInstance().send(new RequestTask(request) {
            @Override
            public void onResponse(Response response) {
                CallbackHelper.handleResponse(response, callback);
            }
        });
    }
}
