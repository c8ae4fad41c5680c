/*
 * Checks that the collection callback hands the map and list to a different database helper for
 * each of the types 2, 3 and 9. It also checks that packet connections keep their config and that
 * each gets its own QChat packet processor.
 */
package app.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.biz.connection.ConnectionCallback;
import com.netease.nimlib.link.config.LinkConfig;
import com.netease.nimlib.qchat.net.PacketConnection;
import com.netease.nimlib.qchat.net.QChatPacketProcessor;
import com.netease.nimlib.team.TeamDBHelperV1;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.user.UserInfoDBHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class DbCollectionCallbackTest {

    @Test
    public void typePicksTheDbHelperAndConnectionsGetTheirOwnProcessor() {
        HashMap map = new HashMap();
        List<String> teams = Collections.singletonList("t");
        new DbCollectionCallback(map, 2).callback(teams);
        new DbCollectionCallback(map, 3).callback(teams);
        new DbCollectionCallback(map, 9).callback(teams);
        // The helpers record calls in static lists, so these counts assume no earlier call in the
        // same run.
        assertSame(map, TeamDBHelperV1.calls.get(0).getFirst());
        assertSame(teams, TeamDBHelperV1.calls.get(0).getSecond());
        assertEquals(1, TeamDBHelperV2.calls.size());
        assertEquals(1, UserInfoDBHelper.calls.size());

        LinkConfig config = new LinkConfig();
        PacketConnection first = new PacketConnection(config, new ConnectionCallback() { });
        // A null callback still yields a processor distinct from the first connection's.
        PacketConnection second = new PacketConnection(config, null);
        assertTrue(first.getProcessor() instanceof QChatPacketProcessor);
        assertTrue(first.getProcessor() != second.getProcessor());
        assertSame(config, first.getConfig());
    }
}
