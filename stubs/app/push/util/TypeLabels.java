// Stand-in for the IM SDK Flutter plugin's labels Dart uses for SDK enums and storage scene keys.
package app.push.util;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TypeLabels {
  public static final TypeLabels INSTANCE = new TypeLabels();

  /** Storage scene keys of the SDK and their Dart labels; other keys are custom scenes, labelled as they are. */
  public static final Map<String, String> sceneNames = new LinkedHashMap<>();
  public static final Map<VerifyTypeEnum, String> verifyTypeNames = new EnumMap<>(VerifyTypeEnum.class);
  public static final Map<TeamInviteModeEnum, String> inviteModeNames = new EnumMap<>(TeamInviteModeEnum.class);
  public static final Map<TeamBeInviteModeEnum, String> beInviteModeNames = new EnumMap<>(TeamBeInviteModeEnum.class);
  public static final Map<TeamUpdateModeEnum, String> updateModeNames = new EnumMap<>(TeamUpdateModeEnum.class);
  public static final Map<TeamExtensionUpdateModeEnum, String> extensionUpdateModeNames =
      new EnumMap<>(TeamExtensionUpdateModeEnum.class);
  public static final Map<TeamAllMuteModeEnum, String> allMuteModeNames = new EnumMap<>(TeamAllMuteModeEnum.class);

  static {
    sceneNames.put("default_profile", "defaultProfile");
    sceneNames.put("default_im", "defaultIm");
    sceneNames.put("system", "systemScene");
    verifyTypeNames.put(VerifyTypeEnum.Free, "free");
    verifyTypeNames.put(VerifyTypeEnum.Apply, "apply");
    verifyTypeNames.put(VerifyTypeEnum.Private, "private");
    inviteModeNames.put(TeamInviteModeEnum.Manager, "manager");
    inviteModeNames.put(TeamInviteModeEnum.All, "all");
    beInviteModeNames.put(TeamBeInviteModeEnum.NeedAuth, "needAuth");
    beInviteModeNames.put(TeamBeInviteModeEnum.NoAuth, "noAuth");
    updateModeNames.put(TeamUpdateModeEnum.Manager, "manager");
    updateModeNames.put(TeamUpdateModeEnum.All, "all");
    extensionUpdateModeNames.put(TeamExtensionUpdateModeEnum.Manager, "manager");
    extensionUpdateModeNames.put(TeamExtensionUpdateModeEnum.All, "all");
    allMuteModeNames.put(TeamAllMuteModeEnum.Cancel, "cancel");
    allMuteModeNames.put(TeamAllMuteModeEnum.MuteNormal, "muteNormal");
    allMuteModeNames.put(TeamAllMuteModeEnum.MuteALL, "muteAll");
  }

  private TypeLabels() {
  }

  public static String messageTypeName(MsgTypeEnum type) {
    return type.name();
  }

  public static String sceneKeyName(String sceneKey) {
    return sceneKey == null ? null : sceneNames.getOrDefault(sceneKey, sceneKey);
  }
}
