package callback;

import android.content.Context;
import chatroom.BaseChatroom;
import chatroom.ChatroomCore;
import dispatch.DispatchWorkers;
import G4.g_2;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * IM直通车功能回调
 */
public final class ChatroomListener extends BaseChatroom {
    /**
     * Returned by getServiceName, so changing this string changes the name the service reports.
     */
    public final String serviceName = "PassThroughService";
    public final g_2 taskDispatcher = new g_2(new DispatchWorkers(1));

    @Override
    public String getServiceName() {
        return serviceName;
    }

    public ChatroomListener(Context applicationContext, ChatroomCore nimCore) {
        // Must run first so the inherited methodHandlers map exists before httpProxy is registered
        // into it.
        super(applicationContext, nimCore);

        // 注册 httpProxy 方法
        MapsKt.putAll(methodHandlers, new Pair[]{new Pair<>("httpProxy", new MethodReference(2, this, ChatroomListener.class, "httpProxy",
                "httpProxy(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 29))});
        // 注册回调
        nimCore.addCallback(new QChatCallback(this, null, 14));
    }
}
