// Stand-in for the IM SDK's V2 setting notification centre (obfuscated v2.m.f): tells every setting
// listener about a mute-mode change.
package com.netease.nimlib.v2.m;

import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import java.util.concurrent.CopyOnWriteArraySet;

public final class f_2 {
    public static final CopyOnWriteArraySet<V2NIMSettingListener> listeners = new CopyOnWriteArraySet<>();

    private f_2() {
    }

    public static void c(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        for (V2NIMSettingListener listener : listeners) {
            listener.onTeamMessageMuteModeChanged(teamId, teamType, muteMode);
        }
    }

    public static void d(String accountId, V2NIMP2PMessageMuteMode muteMode) {
        for (V2NIMSettingListener listener : listeners) {
            listener.onP2PMessageMuteModeChanged(accountId, muteMode);
        }
    }
}
