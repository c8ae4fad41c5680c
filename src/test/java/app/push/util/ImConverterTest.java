package app.push.util;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;

import java.util.Map;

import org.junit.Test;

public class ImConverterTest {
  @Test
  public void imModelsBecomeChannelMaps() {
    V2NIMError error = new V2NIMError(191004, "x", Map.of("reason", "r"));
    assertEquals(Map.of("code", 191004, "desc", "x", "detail", Map.of("reason", "r")), PushUtils.errorToMap(error));
    assertEquals(Map.of("clientType", 2, "reason", 3, "reasonDesc", "d", "customClientType", 7),
        PushUtils.kickedOfflineDetailToMap(new V2NIMKickedOfflineDetail(
            V2NIMKickedOfflineReason.V2NIM_KICKED_OFFLINE_REASON_CLIENT, "d", V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_IOS, 7)));
    assertEquals(Map.of("type", 1, "clientId", "c1", "os", "14", "customClientType", 0, "customTag", "t", "timestamp", 9L),
        PushUtils.loginClientToMap(new V2NIMLoginClient(
            V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_ANDROID, "14", 9L, "t", 0, "c1")));
  }
}
