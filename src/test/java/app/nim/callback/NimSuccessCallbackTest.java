/*
 * Gives NimSuccessCallback SDK result objects, each with a call type, and collects the
 * ResultMessage it passes to the results::add sink. Types 1, 19 and 22 turn their results into
 * nested maps. Type 0 with a plain String yields the shared ResultMessage.SUCCESS.
 */
package app.nim.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingChannelInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingMember;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRoomInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRtcInfo;
import com.netease.nimlib.sdk.v2.avsignalling.result.V2NIMSignallingCallResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import chatroom.ResultMessage;

public class NimSuccessCallbackTest {
  @Test
  public void resultsBecomeTheMapsOfTheirCallType() {
    List<ResultMessage> results = new ArrayList<>();
    // Arguments in order: name "c", id "id1", video type, create time 1, expire time 2, extension,
    // creator.
    V2NIMSignallingChannelInfo channel = new V2NIMSignallingChannelInfo("c", "id1",
        V2NIMSignallingChannelType.V2NIM_SIGNALLING_CHANNEL_TYPE_VIDEO, 1L, 2L, "ext", "u0");
    V2NIMSignallingRoomInfo room = new V2NIMSignallingRoomInfo(channel,
        List.of(new V2NIMSignallingMember("u1", 9L, "d1", 3L, 4L)));
    // Type 1 takes a call result made of the room, the RTC info and call status 200.
    new NimSuccessCallback(results::add, 1).onSuccess(
        new V2NIMSignallingCallResult(room, new V2NIMSignallingRtcInfo("p", "t", 60L), 200));
    new NimSuccessCallback(results::add, 19).onSuccess(new V2NIMCustomUserStatusPublishResult("u", "s", 5L));
    // Type 22 with a null result still yields a map, with an empty accountIds list.
    new NimSuccessCallback(results::add, 22).onSuccess(null);
    new NimSuccessCallback(results::add, 0).onSuccess("ignored");

    Map<?, ?> call = (Map<?, ?>) results.get(0).data;
    assertEquals(Map.of("rtcParams", "p", "rtcToken", "t", "rtcTokenTtl", 60L), call.get("rtcInfo"));
    // The video channel type enum comes out as the integer 2. The single member becomes a one-map
    // list.
    assertEquals(Map.of("channelInfo", Map.of("channelName", "c", "channelId", "id1", "channelType", 2, "createTime", 1L,
            "expireTime", 2L, "channelExtension", "ext", "creatorAccountId", "u0"),
        "members", List.of(Map.of("accountId", "u1", "uid", 9L, "deviceId", "d1", "expireTime", 3L, "joinTime", 4L))),
        call.get("roomInfo"));
    assertEquals(200, call.get("callStatus"));
    assertEquals(Map.of("publishTime", 5L, "uniqueId", "u", "serverId", "s"), results.get(1).data);
    assertEquals(Map.of("accountIds", List.of()), results.get(2).data);
    // assertSame checks that it is the shared SUCCESS instance, not an equal copy.
    assertSame(ResultMessage.SUCCESS, results.get(3));
  }
}
