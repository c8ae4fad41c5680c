/*
 * Receives the main-process init result from the NIM SDK lifecycle service and answers a pending
 * caller. The boxed event forwards to the primitive overload. That overload acts only while the
 * owner's shared sdkState holds the initializing value: it moves the state on, replies through the
 * MethodResult held as the handler's target, and unregisters itself.
 */
package chat;

import chatroom.ResultMessage;
import chatroom.MethodResult;

import app.bridge.ChannelHandler;

import app.log.ALog;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import java.util.Map;

/**
 * NIM SDK 主进程初始化结果监听类. <p> 仅当SDK处于初始化中状态时处理结果: 更新SDK状态,
 * 把映射后的结果返回给调用端, 然后取消当前监听.
 */
public final class InitResultObserver implements Observer<Boolean> {
    /**
     * 构造结果监听类.
     *
     * @param nimApi NIM交互实例.
     */
    public InitResultObserver(final NimSdkService nimApi, final ChannelHandler callback) {
        owner = nimApi;
        this.callback = callback;
    }

    public void onEvent(final boolean isSuccess) {
        if (owner.sdkState.getValue() == owner.stateInitializing) {
            final String result = "sdk initialize result: " + isSuccess;
            ALog.info(owner.logTag, result);
            // 更新SDK状态
            Integer state = isSuccess ? owner.stateInitialized : 0;
            owner.sdkState.setValue(state);
            final Map resultMap = (isSuccess ? ResultMessage.SUCCESS :
                    ResultMessage.FAILURE).toMap();
            // The handler's target has to be a MethodResult, or this cast throws before any reply
            // is sent.
            final MethodResult methodResult = (MethodResult) callback.target;
            methodResult.success(resultMap);
            // 取消当前初始化结果监听
            NIMClient.getService(SdkLifecycleObserver.class)
                    .observeMainProcessInitCompleteResult(this, false);
        }
    }

    @Override
    public void onEvent(final Boolean isSuccess) {
        this.onEvent(isSuccess.booleanValue());
    }

    public final NimSdkService owner;
    public final ChannelHandler callback;
}
