/*
 * A chat-room service subclass that exposes one callable method, httpProxy. It forwards an HTTP
 * request through the SDK's pass-through service and suspends until the SDK's callback answers.
 * The constructor registers the method by name in the inherited handler map and adds an SDK
 * callback to the core. The dispatcher field is built only on first access.
 */
package callback;

import android.content.Context;
import chatroom.BaseChatroom;
import chatroom.ChatroomCore;
import dispatch.DispatchWorkers;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.bridge.ChannelHandler;
import app.plugin.util.ResultCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.passthrough.PassthroughService;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * IM直通车功能回调
 */
public final class PassThroughPluginService extends BaseChatroom {
    /**
     * Returned by getServiceName, so changing this string changes the name the service reports.
     */
    public final String serviceName = "PassThroughService";
    public final kotlin.Lazy taskDispatcher = LazyKt.lazy(new DispatchWorkers(1));

    @Override
    public String getServiceName() {
        return serviceName;
    }

    public PassThroughPluginService(Context applicationContext, ChatroomCore nimCore) {
        // Must run first so the inherited methodHandlers map exists before httpProxy is registered
        // into it.
        super(applicationContext, nimCore);

        // 注册 httpProxy 方法
        MapsKt.putAll(methodHandlers, new Pair[]{new Pair<>("httpProxy", new MethodReference(2, this, PassThroughPluginService.class, "httpProxy",
                "httpProxy(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 29))});
        // 注册回调
        nimCore.addCallback(new SdkInitializedCallback(this, null, 14));
    }

    /**
     * 透传 HTTP 请求: 经 SDK 代理发出, ChannelHandler 把 SDK 的回调转为结果.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object httpProxy(Map<String, Object> arguments, Continuation continuation) {
        // Wrapping the intercepted continuation lets the SDK callback resume the coroutine on its
        // dispatcher, whichever thread the callback arrives on.
        SafeContinuation result = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        // The method arrives as a Number because the channel may decode it as Integer or Long. A
        // missing method becomes 0.
        Number method = (Number) arguments.get("method");
        // Zone, path, header and body are cast to String. A null stays null, and a non-string
        // value throws ClassCastException.
        PassthroughProxyData data = new PassthroughProxyData((String) arguments.get("zone"), (String) arguments.get("path"),
                method != null ? method.intValue() : 0, (String) arguments.get("header"), (String) arguments.get("body"));
        // The ChannelHandler turns the SDK's callback into a Result and hands it to resumeWith.
        NIMClient.getService(PassthroughService.class).httpProxy(data)
                .setCallback(new ChannelHandler((ResultCallback) result::resumeWith, 0));
        // getOrThrow returns the result if the callback already fired, or else the suspend marker
        // so the caller waits. A failure passed to resumeWith is rethrown to the awaiting caller.
        return result.getOrThrow();
    }
}
