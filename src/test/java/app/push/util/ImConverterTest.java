/*
 * Checks converters that turn IM SDK v2 model objects into plain maps for the platform channel:
 * errors, kicked-offline details, login clients, conversation groups, operation results and
 * signalling events. Enums go out as int values, nested models become nested maps, and a null
 * error stays as a key with a null value.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingEventType;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingMember;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.plugin.util.PluginHelpers;

public class ImConverterTest {
  @Test
  public void imModelsBecomeChannelMaps() {
    V2NIMError error = new V2NIMError(191004, "x", Map.of("reason", "r"));
    // The error map carries code, desc and detail, with the detail map passed along as it was
    // given.
    assertEquals(Map.of("code", 191004, "desc", "x", "detail", Map.of("reason", "r")), PushUtils.errorToMap(error));
    // The enums go out as numbers, here 2 for the iOS client type and 3 for the client reason.
    assertEquals(Map.of("clientType", 2, "reason", 3, "reasonDesc", "d", "customClientType", 7),
        PushUtils.kickedOfflineDetailToMap(new V2NIMKickedOfflineDetail(
            V2NIMKickedOfflineReason.V2NIM_KICKED_OFFLINE_REASON_CLIENT, "d", V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_IOS, 7)));
    // The constructor takes type, os, timestamp, customTag, customClientType and clientId in that
    // order, which differs from the key order of the map.
    assertEquals(Map.of("type", 1, "clientId", "c1", "os", "14", "customClientType", 0, "customTag", "t", "timestamp", 9L),
        PushUtils.loginClientToMap(new V2NIMLoginClient(
            V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_ANDROID, "14", 9L, "t", 0, "c1")));
    assertEquals(Map.of("groupId", "g1", "name", "n", "serverExtension", "e", "createTime", 1L, "updateTime", 2L),
        PluginHelpers.conversationGroupToMap(new V2NIMConversationGroup("g1", "n", "e", 1L, 2L)));
    // The nested error equals what errorToMap gives for the same error.
    assertEquals(Map.of("conversationId", "c1", "error", PushUtils.errorToMap(error)),
        PluginHelpers.operationResultToMap(new V2NIMConversationOperationResult("c1", error)));
    // A HashMap is used because Map.of rejects null values, and the expected map must hold "error"
    // mapped to null.
    Map<String, Object> withoutError = new HashMap<>();
    withoutError.put("conversationId", "c2");
    withoutError.put("error", null);
    assertEquals(withoutError, PluginHelpers.operationResultToMap(new V2NIMConversationOperationResult("c2", null)));
    // An invite event maps to eventType 3, a null channel info stays null, and the member becomes
    // a nested map of its five fields.
    Map<String, Object> event = PluginHelpers.signallingEventToMap(new V2NIMSignallingEvent(
        V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_INVITE, null, "u0", "ext", 5L, "u1", "u0", "req", null, true,
        new V2NIMSignallingMember("u1", 9L, "d1", 3L, 4L)));
    assertEquals(3, event.get("eventType"));
    assertEquals(null, event.get("channelInfo"));
    assertEquals(Map.of("accountId", "u1", "uid", 9L, "deviceId", "d1", "expireTime", 3L, "joinTime", 4L), event.get("member"));
  }
}
