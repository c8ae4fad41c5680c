/*
 * Feeds the dispatch runnable its instant-messaging kinds and checks that each reaches the right
 * target. Kinds 2 and 3 fan out to chatroom listener sets, kind 4 goes to the global setting
 * listeners, and kinds 8, 11 and 13 call SDK helpers with their two arguments. Listener sets hold
 * recording proxies that all append "method[args]" to one shared list, so a single assertion
 * checks both the calls and their order.
 */
package app.bridge.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;

import com.netease.nimlib.database.g_2;
import com.netease.nimlib.report.t_2;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.m.f_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableImTest {

    /**
     * Shared by every proxy that recorders builds, filled in call order.
     */
    private final List<String> calls = new ArrayList<>();

    private <T> CopyOnWriteArraySet<T> recorders(Class<T> type) {
        CopyOnWriteArraySet<T> set = new CopyOnWriteArraySet<>();
        set.add(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // equals compares identity and hashCode uses the identity hash, so the
                    // copy-on-write set can add and hold the proxy; any listener call is recorded.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                })));
        return set;
    }

    @Test
    public void imKindsReachTheChatroomAndSettingCentresAndTheSdkHelpers() {
        V2NIMError error = new V2NIMError(408, "timeout");
        new DispatchRunnable(recorders(V2NIMChatroomClientListener.class), 2, V2NIMChatroomStatus.V2NIM_CHATROOM_STATUS_EXITED, error).run();
        new DispatchRunnable(recorders(V2NIMChatroomListener.class), 3, V2NIMChatroomMemberRole.V2NIM_CHATROOM_MEMBER_ROLE_MANAGER, null).run();
        CopyOnWriteArraySet<V2NIMSettingListener> settings = recorders(V2NIMSettingListener.class);
        // The setting listeners live in a static set, so the recorders are added only around the
        // kind-4 call and removed in finally to keep them out of other tests.
        f_2.listeners.addAll(settings);
        try {
            new DispatchRunnable("t1", 4, V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_ON).run();
        } finally {
            f_2.listeners.removeAll(settings);
        }
        assertEquals(Arrays.asList("onChatroomStatus[V2NIM_CHATROOM_STATUS_EXITED, " + error + "]",
                "onChatroomMemberRoleUpdated[V2NIM_CHATROOM_MEMBER_ROLE_MANAGER, null]",
                "onTeamMessageMuteModeChanged[t1, V2NIM_TEAM_TYPE_ADVANCED, V2NIM_TEAM_MESSAGE_MUTE_MODE_ON]"), calls);

        // Kind 8 hands the account to the passed database helper, which keeps the account it was
        // opened with.
        g_2 opened = new g_2();
        new DispatchRunnable(RuntimeEnvironment.getApplication(), 8, "acc", opened).run();
        assertEquals("acc", opened.openedAccount);
        t_2 report = new t_2();
        new DispatchRunnable(report, 11, "k", "v").run();
        assertEquals(Arrays.asList("k", "v"), report.recorded);
        V2ConversationDBHelper table = new V2ConversationDBHelper();
        ContentValues row = new ContentValues();
        // The helper must store this very row under the conversation id, hence assertSame rather
        // than equality.
        new DispatchRunnable(table, 13, "c1", row).run();
        assertSame(row, table.rows.get("c1"));
    }
}
