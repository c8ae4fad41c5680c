/*
 * Turns a success result from the NIM V2 SDK into a single reply on a plugin-side result callback.
 * The integer kind is fixed at construction and selects a switch branch in onSuccess. That branch
 * casts the untyped payload to the type it expects, converts SDK objects into maps through
 * ChatroomMessageMapper, and wraps the outcome in a ResultMessage built with code 0 or the shared
 * SUCCESS constant. Every branch, default included, calls reply.onResult once and then breaks, so
 * each onSuccess call produces exactly one reply unless a cast or conversion throws first.
 */
package app.nim.callback;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import chatroom.ChatroomMessageMapper;
import chatroom.ResultMessage;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.result.V2NIMModifyMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both fields are public and final: the constructor sets them once, and onSuccess only reads them.
 */
public final class ResultCallback implements V2NIMSuccessCallback {

    /**
     * Receives the converted result. onSuccess calls it without a null check, so callers must pass
     * a non-null callback.
     */
    public final app.plugin.util.ResultCallback reply;
    // Selects how the success payload is converted before it is replied
    public final int kind;

    /**
     * Stores both arguments as given without validating kind; any value outside 0 to 28 falls
     * through to the default branch.
     */
    public ResultCallback(app.plugin.util.ResultCallback reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    /**
     * The casts inside are unchecked because data arrives as Object. If a kind is paired with a
     * payload of another type, a ClassCastException is thrown at the cast, or at the first use of
     * an element for generic list casts.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        // The branches fall into a few shapes: message lists under messages (0, 1, 15), single
        // objects converted by the mapper (2, 7, 8, 13, 16, 20, 21), raw pass-through (10 to 12,
        // 14, 17 to 19, 22, 23), composite maps (3 to 6, 9, 25), and the SUCCESS constant, which
        // ignores data (24, 26 to 28, default).
        switch (kind) {
            case 0:
            {
                // The list itself must be non-null because it is iterated directly; only its
                // elements are null-checked.
                List<V2NIMMessage> messages = (List<V2NIMMessage>) data;

                // collectionSizeOrDefault returns the list's own size because a List is a
                // Collection, so three messages give capacity 3. The fallback 10 applies only to
                // iterables that are not collections.
                ArrayList<Object> messageMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
                for (V2NIMMessage message : messages) {
                    // A null element stays null in the output, so positions match the SDK list:
                    // [m1, null, m2] becomes [map1, null, map2].
                    messageMaps.add(message != null ? ChatroomMessageMapper.messageToMap(message) : null);
                }

                // The mapped list is nested under the single key messages instead of being sent as
                // a bare list.
                ResultMessage resultMessage = new ResultMessage(0, MapsKt.mapOf(new Pair(
                    "messages",
                    messageMaps
                )));

                // The reply is sent only after the whole list has been converted, so if the mapper
                // throws, no reply is sent for this call.
                reply.onResult(resultMessage);
                break;
            }

            case 1:
            {
                // Same conversion as kind 0, giving an identical payload shape.
                List<V2NIMMessage> messages = (List<V2NIMMessage>) data;

                ArrayList<Object> messageMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
                for (V2NIMMessage message : messages) {
                    messageMaps.add(message != null ? ChatroomMessageMapper.messageToMap(message) : null);
                }

                final var message = MapsKt.mapOf(new Pair(
                    "messages",
                    messageMaps
                ));

                ResultMessage resultMessage = new ResultMessage(0, message);

                reply.onResult(resultMessage);

                break;
            }

            case 2:
            {
                V2NIMP2PMessageReadReceipt receipt = (V2NIMP2PMessageReadReceipt) data;

                // A null receipt produces a ResultMessage with a null payload instead of an
                // exception.
                final var message = receipt != null ? ChatroomMessageMapper.p2pReadReceiptToMap(receipt) : null;

                ResultMessage resultMessage = new ResultMessage(0, message);

                reply.onResult(resultMessage);

                break;
            }

            case 3:
            {
                List<V2NIMMessagePin> pinMessages = (List<V2NIMMessagePin>) data;

                ArrayList<Object> pinMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pinMessages, 10));
                // Pins follow the same element-wise null rule as messages and are keyed as
                // pinMessages.
                for (V2NIMMessagePin pin : pinMessages) {
                    pinMaps.add(pin != null ? ChatroomMessageMapper.pinToMap(pin) : null);
                }

                final var data2 = MapsKt.mapOf(new Pair(
                    "pinMessages",
                    pinMaps
                ));

                ResultMessage resultMessage = new ResultMessage(0, data2);

                reply.onResult(resultMessage);

                break;
            }

            case 4:
            {
                Map<Object, List<? extends V2NIMMessageQuickComment>> data2 = (Map<Object, List<? extends V2NIMMessageQuickComment>>) data;

                // mapCapacity sizes the LinkedHashMap for data2's entry count so that filling it
                // does not rehash, and the linked map keeps the SDK map's key iteration order.
                final Map<Object, Object> data3 = new LinkedHashMap<>(MapsKt.mapCapacity(data2.size()));
                for (Map.Entry<Object, List<? extends V2NIMMessageQuickComment>> entry : data2.entrySet()) {
                    List<? extends V2NIMMessageQuickComment> comments = entry.getValue();
                    ArrayList<Object> commentMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(comments, 10));
                    // Each comment element is handed straight to quickCommentToMap, with no null
                    // check as in the list branches.
                    for (V2NIMMessageQuickComment comment : comments) {
                        commentMaps.add(ChatroomMessageMapper.quickCommentToMap(comment));
                    }
                    // Keys are copied unchanged, and each value becomes a copy of its mapped list
                    // made by toList, so {k: [c1, c2]} becomes {k: [map(c1), map(c2)]}.
                    data3.put(entry.getKey(), CollectionsKt.toList(commentMaps));
                }

                ResultMessage resultMessage = new ResultMessage(0, data3);

                reply.onResult(resultMessage);

                break;
            }

            case 5:
            {
                V2NIMTeamMessageReadReceiptDetail detail = (V2NIMTeamMessageReadReceiptDetail) data;

                // Only the nested read receipt is converted; the two account lists are passed on
                // as the SDK returns them. A null detail gives a null payload, while a null inner
                // receipt gives a null readReceipt entry.
                final var data2 = detail != null ? MapsKt.mapOf(new Pair[] {
                    new Pair("readReceipt", detail.getReadReceipt() != null ? ChatroomMessageMapper.teamReadReceiptToMap(detail.getReadReceipt()) : null),
                    new Pair("readAccountList", detail.getReadAccountList()),
                    new Pair("unreadAccountList", detail.getUnreadAccountList())
                }) : null;

                ResultMessage resultMessage = new ResultMessage(0, data2);

                reply.onResult(resultMessage);

                break;
            }

            case 6:
            {
                List<V2NIMTeamMessageReadReceipt> readReceipts = (List<V2NIMTeamMessageReadReceipt>) data;

                // Team receipts follow the same element-wise null rule and are keyed as
                // readReceipts.
                ArrayList<Object> receiptMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(readReceipts, 10));
                for (V2NIMTeamMessageReadReceipt receipt : readReceipts) {
                    receiptMaps.add(receipt != null ? ChatroomMessageMapper.teamReadReceiptToMap(receipt) : null);
                }

                final var data2 = MapsKt.mapOf(new Pair(
                    "readReceipts",
                    receiptMaps
                ));

                ResultMessage resultMessage = new ResultMessage(0, data2);

                reply.onResult(resultMessage);

                break;
            }

            case 7:
            {
                V2NIMThreadMessageListResult threadMessageListResult = (V2NIMThreadMessageListResult) data;

                // The thread result is converted as one object by the mapper, and null stays null.
                final var message = threadMessageListResult != null ? ChatroomMessageMapper.threadMessageListResultToMap(threadMessageListResult) : null;

                ResultMessage resultMessage = new ResultMessage(0, message);

                reply.onResult(resultMessage);

                break;
            }

            case 8:
            {
                V2NIMMessage message = (V2NIMMessage) data;

                ResultMessage resultMessage = new ResultMessage(0, message != null ? ChatroomMessageMapper.messageToMap(message) : null);

                reply.onResult(resultMessage);

                break;
            }

            case 9:
            {
                V2NIMModifyMessageResult result = (V2NIMModifyMessageResult) data;

                // Of the four entries, message and clientAntispamResult are converted by the
                // mapper when non-null. antispamResult and errorCode are forwarded as the SDK
                // returns them.
                ResultMessage resultMessage = new ResultMessage(0, result != null ? MapsKt.mapOf(new Pair[] {
                    new Pair(
                        "message",
                        result.getMessage() != null ? ChatroomMessageMapper.messageToMap(result.getMessage()) : null
                    ),
                    new Pair("antispamResult", result.getAntispamResult()),
                    new Pair("clientAntispamResult", result.getClientAntispamResult() != null ?
                        ChatroomMessageMapper.clientAntispamResultToMap(result.getClientAntispamResult()) : null),
                    new Pair("errorCode", result.getErrorCode())

                }) : null);

                reply.onResult(resultMessage);
                break;
            }

            case 10:
            {
                // The payload is forwarded as received, including null, with no cast or
                // conversion.
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 11:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 12:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 13:
            {
                V2NIMSendMessageResult result = (V2NIMSendMessageResult) data;

                // The send result is converted as one object by the mapper, and null stays null.
                ResultMessage resultMessage = new ResultMessage(0, result != null ? ChatroomMessageMapper.sendMessageResultToMap(result) : null);

                reply.onResult(resultMessage);

                break;
            }

            case 14:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 15:
            {
                // Same conversion as kinds 0 and 1.
                List<V2NIMMessage> messages = (List<V2NIMMessage>) data;

                ArrayList<Object> messageMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
                for (V2NIMMessage message : messages) {
                    messageMaps.add(message != null ? ChatroomMessageMapper.messageToMap(message) : null);
                }

                final var message = MapsKt.mapOf(new Pair("messages", messageMaps));

                ResultMessage resultMessage = new ResultMessage(0, message);

                reply.onResult(resultMessage);

                break;
            }

            case 16:
            {
                V2NIMSendMessageResult result = (V2NIMSendMessageResult) data;

                // Handled identically to kind 13.
                ResultMessage resultMessage = new ResultMessage(0, result != null ? ChatroomMessageMapper.sendMessageResultToMap(result) : null);

                reply.onResult(resultMessage);

                break;
            }

            case 17:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 18:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 19:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 20:
            {
                V2NIMCollection collection = (V2NIMCollection) data;

                // The collection is converted as one object by the mapper, and null stays null.
                ResultMessage resultMessage = new ResultMessage(0, collection != null ? ChatroomMessageMapper.collectionToMap(collection) : null);

                reply.onResult(resultMessage);
                break;
            }

            case 21:
            {
                // Handled identically to kind 8.
                V2NIMMessage message = (V2NIMMessage) data;

                ResultMessage resultMessage = new ResultMessage(0, message != null ? ChatroomMessageMapper.messageToMap(message) : null);

                reply.onResult(resultMessage);
                break;
            }

            case 22:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);
                break;
            }

            case 23:
            {
                ResultMessage resultMessage = new ResultMessage(0, data);

                reply.onResult(resultMessage);

                break;
            }

            case 24:
            {
                // data is ignored, and the shared SUCCESS constant is replied instead of a new
                // ResultMessage.
                ResultMessage resultMessage = ResultMessage.SUCCESS;

                reply.onResult(resultMessage);

                break;
            }

            case 25:
            {
                // The mute list is cast as a raw List and wrapped unconverted under muteList, so
                // its elements reach the reply exactly as the SDK provides them.
                List muteList = (List) data;

                final var message = MapsKt.mapOf(new Pair(
                    "muteList",
                    muteList
                ));

                ResultMessage resultMessage = new ResultMessage(0, message);

                reply.onResult(resultMessage);

                break;
            }

            case 26:
            {
                ResultMessage resultMessage = ResultMessage.SUCCESS;

                reply.onResult(resultMessage);

                break;
            }

            case 27:
            {
                ResultMessage resultMessage = ResultMessage.SUCCESS;

                reply.onResult(resultMessage);

                break;
            }

            case 28:
            {
                ResultMessage resultMessage = ResultMessage.SUCCESS;

                reply.onResult(resultMessage);

                break;
            }

            default:
            {
                // Any kind not listed above, negatives included, ends here and replies SUCCESS,
                // discarding data.
                ResultMessage resultMessage = ResultMessage.SUCCESS;

                reply.onResult(resultMessage);

                break;
            }
        }
    }
}
