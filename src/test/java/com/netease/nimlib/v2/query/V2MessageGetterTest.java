/*
 * Drives the message getter against the in-memory MessageQueryManager, which keeps a local store
 * and a separate server-side list. The first test shows that with nothing local the getter answers
 * from the server newest first, that local messages are preferred over newer server ones, and that
 * the limit caps the result. The second checks the code and text of the error for a zero limit and
 * for a malformed conversation id. Results are read back as the list committed on the transaction.
 */
package com.netease.nimlib.v2.query;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.history.MessageQueryManager;
import com.netease.nimlib.transaction.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class V2MessageGetterTest {

    /**
     * Builds a P2P text message from u2 whose client id is uuid; a larger time stands for a newer
     * message in the order checks below.
     */
    private static IMMessage message(String uuid, long time) {
        return new IMMessageImpl(uuid, time * 10, time, "t" + time, "u2", SessionTypeEnum.P2P, "u2", MsgTypeEnum.text);
    }

    /**
     * Options for the P2P conversation with u2, written as type 1, a bar and the account.
     */
    private static V2NIMMessageListOption option(int limit) {
        V2NIMMessageListOption option = new V2NIMMessageListOption();
        option.setConversationId("1|u2");
        option.setLimit(limit);
        return option;
    }

    /**
     * Keeps only the client ids of the committed list so that both content and order are compared
     * exactly.
     */
    private static List<String> clientIds(Transaction tx) {
        List<String> ids = new ArrayList<>();
        for (Object message : (List<?>) tx.getResult()) {
            ids.add(((V2NIMMessage) message).getMessageClientId());
        }
        return ids;
    }

    @Test
    public void localHitIsCommittedOnceAndAnEmptyStoreAsksTheServer() {
        MessageQueryManager store = MessageQueryManager.getInstance();
        // The store is a shared singleton, so it is cleared before each scenario.
        store.clear();
        store.putOnServer(Arrays.asList(message("s1", 1), message("s2", 2), message("s3", 3)));
        Transaction remote = new Transaction();
        V2MessageGetter.getInstance().getMessages(remote, option(20));
        assertEquals(1, remote.getCommitCount());
        // Three server messages and nothing local: all three return, newest first, since the limit
        // of 20 exceeds three.
        assertEquals(Arrays.asList("s3", "s2", "s1"), clientIds(remote));

        store.clear();
        store.saveLocal(Arrays.asList(message("m1", 1), message("m2", 2)));
        store.putOnServer(Arrays.asList(message("m1", 1), message("m2", 2), message("m3", 3)));
        Transaction local = new Transaction();
        V2MessageGetter.getInstance().getMessages(local, option(1));
        assertEquals(1, local.getCommitCount());
        // Locally m1 and m2 exist; with limit 1 the result is m2, not the server's newest m3,
        // which shows the local hit was used.
        assertEquals(Arrays.asList("m2"), clientIds(local));

        V2NIMMessageListOption onlyLocal = option(1);
        onlyLocal.setOnlyQueryLocal(true);
        Transaction limited = new Transaction();
        V2MessageGetter.getInstance().getMessages(limited, onlyLocal);
        // Restricting the query to local storage gives the same single newest local message.
        assertEquals(Arrays.asList("m2"), clientIds(limited));
    }

    @Test
    public void badOptionsGiveInvalidParameter() {
        Transaction noLimit = new Transaction();
        V2MessageGetter.getInstance().getMessages(noLimit, option(0));
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), noLimit.getErrorCode());
        // A limit of 0 is refused before any lookup, and the message names the bad value.
        assertEquals("invalid limit: 0", noLimit.getErrorMessage());
        V2NIMMessageListOption badId = option(10);
        badId.setConversationId("x");
        Transaction tx = new Transaction();
        V2MessageGetter.getInstance().getMessages(tx, badId);
        // "x" has no type|target bar, so it fails as an invalid conversation id, committed once.
        assertEquals("invalid conversationId: x", tx.getErrorMessage());
        assertEquals(1, tx.getCommitCount());
    }
}
