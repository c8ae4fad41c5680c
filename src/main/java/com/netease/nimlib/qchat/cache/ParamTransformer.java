/*
 * Turns each element into a result by passing the stored long value and the cast element to a
 * helper picked by the selector: a time match on a cached message, a time check or conditional
 * uuid on a packet, or a map entry conversion.
 */
package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.pack.QChatMessagePacket;
import com.netease.nimlib.qchat.QChatEntryConverter;

import java.util.Map;

/**
 * 对象变换器，按 selector 转换缓存消息、数据包或键值对
 */
public final class ParamTransformer implements CollectionUtils.Transformer {

    /**
     * Passed as the first argument in every branch.
     */
    public final long value;

    public final int selector;

    public ParamTransformer(long value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object transform(Object obj) {
        switch (selector) {
            case 0:
                return QChatMessageCacheManager.matchesMessageTime(value, (CachedMessage)obj);
            case 1:
                return QChatMessageCacheManager.isTimeAtLeast(value, (QChatMessagePacket) obj);
            case 2:
                return QChatMessageCacheManager.uuidIfOlder(value, (QChatMessagePacket) obj);
            case 3:
            // Selector 3 and any other unlisted selector reach this branch, so the element must
            // then be a Map.Entry.
            default:
                return QChatEntryConverter.convert(value, (Map.Entry) obj);
        }
    }
}
