/*
 * Checks the value behaviour of the conversation filter and friend parameter classes: equality and
 * hash codes, validity, builder defaults and toString output.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendSearchOption;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendSetParams;

import java.util.Arrays;

import org.junit.Test;

public class ConversationParamsTest {

    @Test
    public void filtersCompareTypeSetsAndOptionsKeepTheirDefaults() {
        // P2P twice plus TEAM equals TEAM plus P2P, with equal hash codes, so the types are
        // compared as a set, ignoring order and duplicates.
        V2NIMConversationFilter filter = new V2NIMConversationFilter(Arrays.asList(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P,
                V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM));
        V2NIMConversationFilter same = new V2NIMConversationFilter(Arrays.asList(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM,
                V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P));
        assertEquals(filter, same);
        assertEquals(filter.hashCode(), same.hashCode());
        // A filter with no criteria is invalid; setting ignoreMuted alone is enough to make it
        // valid.
        V2NIMConversationFilter empty = new V2NIMConversationFilter();
        assertFalse(empty.isValid());
        empty.setIgnoreMuted(true);
        assertTrue(empty.isValid());

        // Built with only a keyword, the search option searches aliases but not account ids.
        V2NIMFriendSearchOption option = V2NIMFriendSearchOption.V2NIMFriendSearchOptionBuilder.builder("kw").build();
        assertTrue(option.isSearchAlias());
        assertFalse(option.isSearchAccountId());
        // toString lists the alias and the server extension, each in single quotes.
        assertEquals("V2NIMFriendSetParams{alias='a', serverExtension='x'}",
                V2NIMFriendSetParams.V2NIMFriendSetParamsBuilder.builder().withAlias("a").withServerExtension("x").build().toString());
        assertTrue(new V2NIMLocalConversationFilter().toString().startsWith("V2NIMLocalConversationFilter{"));
    }
}
