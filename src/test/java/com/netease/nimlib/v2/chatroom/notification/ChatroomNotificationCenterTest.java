/*
 * Checks that chatroom notifications go only to the listeners registered under the given client
 * id. Delivery is posted to the main looper rather than made in the notify call, and invalid input
 * is dropped.
 */
package com.netease.nimlib.v2.chatroom.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatroomNotificationCenterTest {

    /**
     * Records each listener call as its method name followed by its arguments; equals and hashCode
     * are answered by identity and not recorded.
     */
    static V2NIMChatroomListener recorder(List<String> calls) {
        return (V2NIMChatroomListener) Proxy.newProxyInstance(V2NIMChatroomListener.class.getClassLoader(),
                new Class<?>[]{V2NIMChatroomListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
    }

    @Test
    public void memberExitReachesOnlyThatClientsListenersOnTheHandler() {
        List<String> seven = new ArrayList<>();
        List<String> eight = new ArrayList<>();
        ChatroomNotificationCenter.addListener(7, recorder(seven));
        ChatroomNotificationCenter.addListener(8, recorder(eight));

        ChatroomNotificationCenter.notifyMemberExited(7, "u2");
        // Nothing has arrived before the main looper is idled, so the exit event is posted, not
        // delivered inside notifyMemberExited.
        assertEquals(0, seven.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onChatroomMemberExit[u2]"), seven);
        assertEquals(0, eight.size());
    }

    @Test
    public void unknownClientAndEmptyAccountAreDropped() {
        List<String> calls = new ArrayList<>();
        ChatroomNotificationCenter.addListener(21, recorder(calls));

        // An unregistered client id, an empty account and null tags each produce no call, even
        // after idling.
        ChatroomNotificationCenter.notifyMemberExited(99, "u2");
        ChatroomNotificationCenter.notifyMemberExited(21, "");
        ChatroomNotificationCenter.notifyTagsUpdated(21, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls.size());
    }
}
