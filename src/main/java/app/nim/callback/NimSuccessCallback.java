/*
 * Receives the SDK's success result for one pending operation and answers the waiting caller
 * through resultCallback. onSuccess branches on the callType fixed at construction, casts obj to
 * the type that branch expects, turns SDK model objects into string-keyed maps through
 * PluginHelpers or TeamAndStorageMapper, and wraps the data in a ResultMessage. Operations with no
 * data to return reply with the shared ResultMessage.SUCCESS instead. Each branch calls onResult
 * once and returns, so the callType must belong to the operation whose result arrives, or the cast
 * fails before any reply is sent.
 */
package app.nim.callback;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.plugin.util.PluginHelpers;
import chatroom.ResultMessage;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingChannelInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRoomInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRtcInfo;
import com.netease.nimlib.sdk.v2.avsignalling.result.V2NIMSignallingCallResult;
import com.netease.nimlib.sdk.v2.avsignalling.result.V2NIMSignallingCallSetupResult;
import com.netease.nimlib.sdk.v2.avsignalling.result.V2NIMSignallingJoinResult;
import com.netease.nimlib.sdk.v2.storage.result.V2NIMGetMediaResourceInfoResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;

import mapping.TeamAndStorageMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Converts a NIM success result into a result message for the waiting caller, selected by call type. */
public final class NimSuccessCallback implements V2NIMSuccessCallback {
    /**
     * Selects the onSuccess branch; values 0 to 28 have their own cases and any other value falls
     * to the default, which expects a V2NIMTeam.
     */
    public final int callType;
    /**
     * Receives one onResult call for each onSuccess invocation whose cast and conversion complete.
     */
    public final app.plugin.util.ResultCallback resultCallback;

    public NimSuccessCallback(app.plugin.util.ResultCallback resultCallback, int callType) {
        this.callType = callType;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Data-bearing branches all build ResultMessage(0, data, null, null, 12) and differ only
        // in the second argument, so a client reads the payload shape below according to callType.
        switch (this.callType) {
            case 0:
                // No result data is forwarded for this operation and obj is never read, so any
                // type or null is accepted; cases 3, 4, 7, 9 to 12, 24 and 27 behave the same.
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 1:
                V2NIMSignallingCallResult callResult = (V2NIMSignallingCallResult) obj;
                V2NIMSignallingRtcInfo rtcInfo = callResult.getRtcInfo();
                Map rtcInfoMap = PluginHelpers.rtcInfoToMap(rtcInfo);
                V2NIMSignallingRoomInfo roomInfo = callResult.getRoomInfo();
                Map roomInfoMap = PluginHelpers.roomInfoToMap(roomInfo);
                // Kotlin's mapOf with several pairs keeps insertion order, so the reply lists
                // rtcInfo, roomInfo and callStatus in that order; callStatus is passed as the SDK
                // returns it, with no conversion.
                Map callMap = MapsKt.mapOf(
                        new Pair("rtcInfo", rtcInfoMap),
                        new Pair("roomInfo", roomInfoMap),
                        new Pair("callStatus", callResult.getCallStatus()));
                this.resultCallback.onResult(new ResultMessage(0, callMap, null, null, 12));
                return;
            case 2:
                // Same reply shape and keys as case 1, built from a setup result instead of a call
                // result.
                V2NIMSignallingCallSetupResult setupResult = (V2NIMSignallingCallSetupResult) obj;
                V2NIMSignallingRtcInfo setupRtcInfo = setupResult.getRtcInfo();
                Map setupRtcInfoMap = PluginHelpers.rtcInfoToMap(setupRtcInfo);
                V2NIMSignallingRoomInfo setupRoomInfo = setupResult.getRoomInfo();
                Map setupRoomInfoMap = PluginHelpers.roomInfoToMap(setupRoomInfo);
                Map setupMap = MapsKt.mapOf(
                        new Pair("rtcInfo", setupRtcInfoMap),
                        new Pair("roomInfo", setupRoomInfoMap),
                        new Pair("callStatus", setupResult.getCallStatus()));
                this.resultCallback.onResult(new ResultMessage(0, setupMap, null, null, 12));
                return;
            case 3:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 4:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 5:
                // The channel info itself is the result, so its map becomes the reply data with no
                // wrapping key.
                V2NIMSignallingChannelInfo channelInfo = (V2NIMSignallingChannelInfo) obj;
                Map channelInfoMap = PluginHelpers.channelInfoToMap(channelInfo);
                this.resultCallback.onResult(new ResultMessage(0, channelInfoMap, null, null, 12));
                return;
            case 6:
                // Unlike cases 1, 2 and 8, the room map is sent on its own rather than nested
                // under a roomInfo key.
                V2NIMSignallingRoomInfo signallingRoomInfo = (V2NIMSignallingRoomInfo) obj;
                Map signallingRoomInfoMap = PluginHelpers.roomInfoToMap(signallingRoomInfo);
                this.resultCallback.onResult(new ResultMessage(0, signallingRoomInfoMap, null, null, 12));
                return;
            case 7:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 8:
                V2NIMSignallingJoinResult joinResult = (V2NIMSignallingJoinResult) obj;
                V2NIMSignallingRoomInfo joinRoomInfo = joinResult.getRoomInfo();
                Map joinRoomInfoMap = PluginHelpers.roomInfoToMap(joinRoomInfo);
                V2NIMSignallingRtcInfo joinRtcInfo = joinResult.getRtcInfo();
                Map joinRtcInfoMap = PluginHelpers.rtcInfoToMap(joinRtcInfo);
                // The join reply has roomInfo then rtcInfo and, unlike cases 1 and 2, no
                // callStatus entry.
                Map joinMap = MapsKt.mapOf(
                        new Pair("roomInfo", joinRoomInfoMap),
                        new Pair("rtcInfo", joinRtcInfoMap));
                this.resultCallback.onResult(new ResultMessage(0, joinMap, null, null, 12));
                return;
            case 9:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 10:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 11:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 12:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 13:
                // The string is forwarded unchanged as the reply data; cases 14, 17 and 18 do the
                // same.
                String text13 = (String) obj;
                this.resultCallback.onResult(new ResultMessage(0, text13, null, null, 12));
                return;
            case 14:
                String text14 = (String) obj;
                this.resultCallback.onResult(new ResultMessage(0, text14, null, null, 12));
                return;
            case 15:
                // Cases 15 and 16 share this conversion, so both callers receive the same map
                // layout from mediaResourceInfoToMap.
                V2NIMGetMediaResourceInfoResult mediaResult = (V2NIMGetMediaResourceInfoResult) obj;
                Map mediaMap = TeamAndStorageMapper.mediaResourceInfoToMap(mediaResult);
                this.resultCallback.onResult(new ResultMessage(0, mediaMap, null, null, 12));
                return;
            case 16:
                V2NIMGetMediaResourceInfoResult otherMediaResult = (V2NIMGetMediaResourceInfoResult) obj;
                Map otherMediaMap = TeamAndStorageMapper.mediaResourceInfoToMap(otherMediaResult);
                this.resultCallback.onResult(new ResultMessage(0, otherMediaMap, null, null, 12));
                return;
            case 17:
                String text17 = (String) obj;
                this.resultCallback.onResult(new ResultMessage(0, text17, null, null, 12));
                return;
            case 18:
                String text18 = (String) obj;
                this.resultCallback.onResult(new ResultMessage(0, text18, null, null, 12));
                return;
            case 19:
                V2NIMCustomUserStatusPublishResult publishResult = (V2NIMCustomUserStatusPublishResult) obj;
                // The three publish fields are copied as the SDK returns them, in publishTime,
                // uniqueId, serverId order.
                Map publishMap = MapsKt.mapOf(
                        new Pair("publishTime", publishResult.getPublishTime()),
                        new Pair("uniqueId", publishResult.getUniqueId()),
                        new Pair("serverId", publishResult.getServerId()));
                this.resultCallback.onResult(new ResultMessage(0, publishMap, null, null, 12));
                return;
            case 20:
                List subscribeResults = (List) obj;
                // A List is a Collection, so this yields its actual size and only presizes the
                // ArrayList; the fallback of 10 applies only to iterables that are not
                // collections.
                int subscribeCount = CollectionsKt.collectionSizeOrDefault(subscribeResults, 10);
                ArrayList subscribeMaps = new ArrayList(subscribeCount);
                Iterator subscribeIterator = subscribeResults.iterator();
                while (subscribeIterator.hasNext()) {
                    V2NIMUserStatusSubscribeResult result = (V2NIMUserStatusSubscribeResult) subscribeIterator.next();
                    // Each subscription becomes its own map; for example two results yield
                    // subscribeResultList holding two maps, each with accountId, duration and
                    // subscribeTime.
                    Map resultMap = MapsKt.mapOf(new Pair("accountId", result.getAccountId()), new Pair("duration", result.getDuration()), new Pair("subscribeTime", result.getSubscribeTime()));
                    subscribeMaps.add(resultMap);
                }
                // toList copies the built maps into a read-only list before it is placed under
                // subscribeResultList in an insertion-ordered map.
                LinkedHashMap subscribeMap = MapsKt.linkedMapOf(new Pair("subscribeResultList", CollectionsKt.toList(subscribeMaps)));
                this.resultCallback.onResult(new ResultMessage(0, subscribeMap, null, null, 12));
                return;
            case 21:
                List accountIds = (List) obj;
                // The list is sent as is under accountIds, without converting its elements.
                LinkedHashMap accountIdsMap = MapsKt.linkedMapOf(new Pair("accountIds", accountIds));
                this.resultCallback.onResult(new ResultMessage(0, accountIdsMap, null, null, 12));
                return;
            // Only this branch guards against a null list. A null list is replaced by the fixed
            // empty list under accountIds, while case 21 passes obj through unchecked.
            case 22:
                List list = (List) obj;
                if (list != null) {
                    LinkedHashMap listMap = MapsKt.linkedMapOf(new Pair("accountIds", list));
                    this.resultCallback.onResult(new ResultMessage(0, listMap, null, null, 12));
                    return;
                }
                // Example: a null result gives {accountIds: []}, so in this branch the caller
                // receives the key on both paths.
                LinkedHashMap emptyMap = MapsKt.linkedMapOf(new Pair("accountIds", CollectionsKt.emptyList()));
                this.resultCallback.onResult(new ResultMessage(0, emptyMap, null, null, 12));
                return;
            case 23:
                // A single team is converted with teamToMap and sent without a wrapping key; case
                // 25 and the default branch do the same.
                V2NIMTeam team23 = (V2NIMTeam) obj;
                Map team23Map = TeamAndStorageMapper.teamToMap(team23);
                this.resultCallback.onResult(new ResultMessage(0, team23Map, null, null, 12));
                return;
            case 24:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 25:
                V2NIMTeam team25 = (V2NIMTeam) obj;
                Map team25Map = TeamAndStorageMapper.teamToMap(team25);
                this.resultCallback.onResult(new ResultMessage(0, team25Map, null, null, 12));
                return;
            case 26:
                V2NIMCreateTeamResult createResult = (V2NIMCreateTeamResult) obj;
                V2NIMTeam team = createResult.getTeam();
                // Only the team is converted; failedList is placed under its key exactly as the
                // SDK returns it.
                Map createMap = MapsKt.mapOf(
                        new Pair("team", TeamAndStorageMapper.teamToMap(team)),
                        new Pair("failedList", createResult.getFailedList()));
                this.resultCallback.onResult(new ResultMessage(0, createMap, null, null, 12));
                return;
            case 27:
                this.resultCallback.onResult(ResultMessage.SUCCESS);
                return;
            case 28:
                List teams = (List) obj;
                int teamCount = CollectionsKt.collectionSizeOrDefault(teams, 10);
                // Teams are converted one by one in list order; unlike case 20, the ArrayList
                // itself rather than a toList copy is put under teamList.
                ArrayList teamMaps = new ArrayList(teamCount);
                Iterator teamIterator = teams.iterator();
                while (teamIterator.hasNext()) {
                    V2NIMTeam team2 = (V2NIMTeam) teamIterator.next();
                    teamMaps.add(TeamAndStorageMapper.teamToMap(team2));
                }
                Map teamListMap = MapsKt.mapOf(new Pair("teamList", teamMaps));
                this.resultCallback.onResult(new ResultMessage(0, teamListMap, null, null, 12));
                return;
            default:
                // Any callType outside 0 to 28 lands here and is treated as a single-team result,
                // so a new operation needs its own case above this one unless its result is a
                // V2NIMTeam.
                V2NIMTeam defaultTeam = (V2NIMTeam) obj;
                Map defaultTeamMap = TeamAndStorageMapper.teamToMap(defaultTeam);
                this.resultCallback.onResult(new ResultMessage(0, defaultTeamMap, null, null, 12));
                return;
        }
    }
}
