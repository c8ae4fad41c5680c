/*
 * Checks that each chatroom task type, run directly, calls one listener method chosen by its last
 * constructor argument. Each task gets a fresh set holding a proxy that records every interface
 * call by name into calls, so the list shows which method each task reached and in what order.
 */
package chatroom.task;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatroomTaskTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a one-element set whose proxy listener answers equals and hashCode by identity, so it
     * can sit in a set, and records any other call without adding those two.
     */
    private CopyOnWriteArraySet<V2NIMChatroomListener> listeners() {
        CopyOnWriteArraySet<V2NIMChatroomListener> set = new CopyOnWriteArraySet<>();
        set.add((V2NIMChatroomListener) Proxy.newProxyInstance(V2NIMChatroomListener.class.getClassLoader(),
                new Class<?>[]{V2NIMChatroomListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName());
                    return null;
                }));
        return set;
    }

    @Test
    public void eachTypeRunsItsForwardOnTheCallersThread() {
        // run() is called on the test thread, so each forward has happened before the next line;
        // for the boolean task kind 0 reaches onSelfChatBannedUpdated and kind 5
        // onChatroomChatBannedUpdated.
        new ChatroomBooleanTask(listeners(), true, 0).run();
        new ChatroomBooleanTask(listeners(), true, 5).run();
        // For the list task kind 0 gives onChatroomTagsUpdated and kind 1 onReceiveMessages, the
        // latter here with an empty list.
        new ChatroomListTask(listeners(), Collections.singletonList("tag"), 0).run();
        new ChatroomListTask(listeners(), new ArrayList<>(), 1).run();
        // For the member task kind 0 gives onChatroomMemberInfoUpdated and kind 1
        // onChatroomMemberEnter; the payload task with kind 0 gives onMessageRevokedNotification.
        new ChatroomMemberTask(listeners(), new V2NIMChatroomMember(), 0).run();
        new ChatroomMemberTask(listeners(), new V2NIMChatroomMember(), 1).run();
        new ChatroomPayloadTask(listeners(), "m1", 5L, 0).run();
        assertEquals(Arrays.asList("onSelfChatBannedUpdated", "onChatroomChatBannedUpdated",
                "onChatroomTagsUpdated", "onReceiveMessages", "onChatroomMemberInfoUpdated",
                "onChatroomMemberEnter", "onMessageRevokedNotification"), calls);
    }
}
