/*
 * Keeps the newest QChat messages for each channel in memory and in the database, capped at
 * MAX_CHANNEL channels and MAX_MESSAGE_PER_CHANNEL messages per channel, and serves them through
 * queryMessages. The public event methods post work to a handler; the posted synchronized methods
 * remove duplicates, trim and store incoming packets, update edited messages, attach quick
 * comments or clear everything. Each of these writes its change both to messageCaches and through
 * QChatMessageDBHelper. A channel's list is loaded from the database the first time its session
 * key is touched and is kept sorted newest first by packet field 7. channelLastTimes ranks
 * channels for eviction, and missedUuids remembers reply and thread targets not yet seen, so a
 * later arrival can be filled into the messages that refer to it.
 */
package com.netease.nimlib.qchat.cache;

import android.os.Handler;
import android.util.Pair;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.app.ListUtils;
import com.netease.nimlib.log.core.impl.Logger;
import com.netease.nimlib.push.packet.pack.QChatMessagePacket;
import com.netease.nimlib.qchat.database.DatabaseManager;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.thread.handler.HandlerManager;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class QChatMessageCacheManager {
    /**
     * Once channelLastTimes tracks more than this many channels, pruneChannels drops the channels
     * whose newest message is oldest.
     */
    private static final int MAX_CHANNEL = 100;
    /**
     * splitKeptAndEvicted trims each channel to this many newest messages by time, but it keeps
     * every message that ties the cutoff time.
     */
    private static final int MAX_MESSAGE_PER_CHANNEL = 20;
    private static final String TAG = "QChatMessageCacheManager";
    // session key -> time of the newest message seen in that channel
    private Map<String, Long> channelLastTimes;
    /**
     * Read once from the SDK config. When false, no handler is created and every public method
     * returns early, so handler, channelLastTimes and missedUuids are never used.
     */
    private final boolean enabled;
    /**
     * Created only when enabled and null otherwise, so each post sits behind the enabled check.
     */
    private Handler handler;
    /**
     * Becomes true once the database state is loaded. It stays false, and loading is retried,
     * while the database is closed.
     */
    private boolean initialized = false;
    /**
     * Holds channel lists sorted newest first. A key with an empty list marks a channel known to
     * be empty, which getChannelCache does not reload from the database.
     */
    private final Map<String, List<CachedMessage>> messageCaches;
    // uuids of reply and thread messages that are referred to but missing
    private Set<String> missedUuids;

    /**
     * The JVM creates INSTANCE on first use of InstanceHolder, so the constructor and its config
     * read run once, at the first getInstance call.
     */
    public static class InstanceHolder {
        private static final QChatMessageCacheManager INSTANCE = new QChatMessageCacheManager();

        public static QChatMessageCacheManager instance() {
            return INSTANCE;
        }
    }

    public static QChatMessageCacheManager getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * While the database is closed, each event method drops its event without queueing it.
     * Otherwise the work runs later on the handler.
     */
    public void onMessageCome(QChatMessagePacket packet) {
        if (this.enabled && ensureInitialized(true)) {
            this.handler.post(() -> onMessageComeInternal(packet));
        }
    }

    public void onMessagesCome(List<QChatMessagePacket> packetList) {
        if (this.enabled && ensureInitialized(true)) {
            this.handler.post(() -> onMessagesComeInternal(packetList));
        }
    }

    /**
     * Arrived packets are handled only as quick comments for messages that are already cached.
     */
    public void onMessagesArrived(List<QChatMessagePacket> packetList) {
        if (this.enabled && ensureInitialized(true)) {
            this.handler.post(() -> onQuickCommentsComeInternal(packetList));
        }
    }

    public void onMessageUpdated(QChatMessagePacket packet) {
        if (this.enabled && ensureInitialized(true)) {
            this.handler.post(() -> onUpdateMessageInternal(packet));
        }
    }

    public void onClearMessages() {
        if (this.enabled && ensureInitialized(true)) {
            this.handler.post(this::onClearMessagesInternal);
        }
    }

    /**
     * Runs on the caller's thread rather than the handler, holding the manager's lock as the
     * handler's edits do. Returns null when disabled or when the database is not yet open.
     */
    public synchronized List<QChatMessageCache> queryMessages(long serverId, long channelId) {
        if (!this.enabled || !ensureInitialized(true)) {
            return null;
        }
        // The first query for a channel loads it from the database, so stored messages are
        // returned even before any event arrives.
        return CollectionUtils.transform(getChannelCache(serverId, channelId), true, cache -> (QChatMessageCache) cache);
    }

    private QChatMessageCacheManager() {
        boolean enabledQChatMessageCache = SdkStatus.getConfig().enabledQChatMessageCache;
        this.enabled = enabledQChatMessageCache;
        Logger.debug(TAG, "init QChatMessageCacheManager, enable: " + enabledQChatMessageCache + ", MAX_CHANNEL=100 MAX_MESSAGE_PER_CHANNEL=20");
        this.messageCaches = new ConcurrentHashMap<>();
        if (enabledQChatMessageCache) {
            this.handler = HandlerManager.getInstance().createHandler("QChatMessageCache");
        }
        // With caching disabled, this only marks the manager ready. When enabled, it loads the
        // database state now if the database is open, and later calls retry if it is not.
        ensureInitialized(enabledQChatMessageCache);
    }

    /**
     * Retried on every public call, one caller at a time, until the database is open. When called
     * with false, the manager is marked ready without loading channelLastTimes or missedUuids.
     * Those stay null, and only the enabled flag keeps callers from using them.
     */
    private synchronized boolean ensureInitialized(boolean checkDatabase) {
        if (this.initialized) {
            return true;
        }
        if (!checkDatabase) {
            this.initialized = true;
        } else if (!DatabaseManager.getInstance().isOpened()) {
            Logger.debug(TAG, "init QChatMessageCacheManager failed, database not opened");
            this.initialized = false;
        } else {
            this.channelLastTimes = QChatMessageDBHelper.queryChannelsLastTime();
            Set<String> queryMissedReplyUuid = QChatMessageDBHelper.queryMissedReplyUuid();
            Set<String> queryMissedThreadUuid = QChatMessageDBHelper.queryMissedThreadUuid();
            // A capacity of n*4/3+1 lets the set hold n uuids under the default 0.75 load factor
            // without rehashing. With 3 reply and 2 thread uuids it is 20/3+1 = 7.
            this.missedUuids = new HashSet<>(((queryMissedReplyUuid.size() + queryMissedThreadUuid.size()) << 2) / 3 + 1);
            this.missedUuids.addAll(queryMissedReplyUuid);
            this.missedUuids.addAll(queryMissedThreadUuid);
            this.initialized = true;
            Logger.debug(TAG, "init QChatMessageCacheManager success");
        }
        return this.initialized;
    }

    /**
     * Loads a channel from the database on first access and keeps that list object, which callers
     * then change in place. Later calls for the same key never query the database again.
     */
    private List<CachedMessage> getChannelCache(long serverId, long channelId) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<CachedMessage> messages = this.messageCaches.get(sessionKey);
        if (messages == null) {
            messages = QChatMessageDBHelper.queryMessages(serverId, channelId);
            this.messageCaches.put(sessionKey, messages);
        }
        return messages;
    }

    // session keys have the form "serverId_channelId"
    public static String buildSessionKey(long serverId, long channelId) {
        // parseSessionKey splits on the underscore to reverse this. For example, 12 and 34 give
        // "12_34", and that key parses back to (12, 34).
        return serverId + "_" + channelId;
    }

    private static String sessionKeyOf(QChatMessagePacket packet) {
        if (packet == null) {
            return null;
        }
        long serverId = packet.getLong(1);
        long channelId = packet.getLong(2);
        // Invalid ids are only logged and the key is still built, so a packet with server id 0 and
        // channel id 5 is grouped under "0_5".
        if (serverId <= 0 || channelId <= 0) {
            Logger.error(TAG, "received qchat message property with invalid server id: " + serverId + " or channel id: " + channelId);
        }
        return buildSessionKey(serverId, channelId);
    }

    /**
     * Returns the uuid held in packet field 13, or null when the entry or its packet is missing.
     */
    static String getUuidOfCache(CachedMessage msg) {
        QChatMessagePacket packet;
        if (msg == null || (packet = msg.getPacket()) == null) {
            return null;
        }
        return packet.getString(13);
    }

    public static Pair<Long, Long> parseSessionKey(String sessionKey) {
        if (StringUtils.isEmpty(sessionKey)) {
            return null;
        }
        String[] keys = sessionKey.split("_");
        // Only the first two parts are read, so "1_2_3" yields (1, 2). "12" has one part and
        // yields null, and a non-number such as "a_2" is logged and yields null.
        if (keys.length < 2) {
            return null;
        }
        try {
            return new Pair<>(Long.parseLong(keys[0]), Long.parseLong(keys[1]));
        } catch (Throwable e) {
            Logger.error(TAG, "invalid session key", e);
            return null;
        }
    }

    private Map<String, ArrayList<QChatMessagePacket>> groupBySessionKey(List<QChatMessagePacket> packetList) {
        Map<String, ArrayList<QChatMessagePacket>> groups = CollectionUtils.groupBy(packetList, true, QChatMessageCacheManager::sessionKeyOf);
        for (Map.Entry<String, ArrayList<QChatMessagePacket>> entry : groups.entrySet()) {
            ArrayList<QChatMessagePacket> packets = entry.getValue();
            // Each group is sorted newest first because pruneChannels reads element 0 as the
            // channel's newest time, and splitKeptAndEvicted merges the group with the cached
            // packets by time.
            CollectionUtils.sort(packets, QChatMessageCacheManager::compareByTimeDesc);
        }
        return groups;
    }

    /**
     * Each posted handler is synchronized, so it excludes queryMessages and the other handlers. It
     * catches Throwable so a failure is logged instead of propagating out of the posted task.
     */
    private synchronized void onMessageComeInternal(QChatMessagePacket packet) {
        try {
            Logger.debug(TAG, "post on message come");
            applyComingMessages(CollectionUtils.toList(packet));
        } catch (Throwable e) {
            Logger.error(TAG, "handleComingMessagesInternally error", e);
        }
    }

    private synchronized void onMessagesComeInternal(List<QChatMessagePacket> packetList) {
        try {
            Logger.debug(TAG, "post on messages come");
            applyComingMessages(packetList);
        } catch (Throwable e) {
            Logger.error(TAG, "handleComingMessagesInternally error", e);
        }
    }

    private synchronized void onQuickCommentsComeInternal(List<QChatMessagePacket> packetList) {
        try {
            Logger.debug(TAG, "post on quick comments come");
            applyQuickComments(packetList);
        } catch (Throwable e) {
            Logger.error(TAG, "handleQuickCommentsInternally error", e);
        }
    }

    private synchronized void onUpdateMessageInternal(QChatMessagePacket packet) {
        try {
            Logger.debug(TAG, "post on message update");
            applyUpdatedMessage(packet);
        } catch (Throwable e) {
            Logger.error(TAG, "handleUpdatedMessageInternally error", e);
        }
    }

    private synchronized void onClearMessagesInternal() {
        try {
            Logger.debug(TAG, "post clear messages");
            clearAll();
        } catch (Throwable e) {
            Logger.error(TAG, "clearMessagesInternally error", e);
        }
    }

    private void applyComingMessages(List<QChatMessagePacket> packetList) {
        List<QChatMessagePacket> replyOrThreadPackets = new ArrayList<>();
        // Reply and thread type packets are still grouped and stored below like any other message.
        // They are also collected here so the cached messages that refer to them can be refreshed.
        CollectionUtils.forEach(packetList, packet -> collectIfReplyOrThread(replyOrThreadPackets, packet));
        Map<String, ArrayList<QChatMessagePacket>> channels = groupBySessionKey(packetList);
        // pruneChannels also updates channelLastTimes. Its first set holds the batch channels to
        // store, and its second set holds the channels ranked past MAX_CHANNEL.
        Pair<Set<String>, Set<String>> pair = pruneChannels(channels);
        for (String sessionKey : pair.first) {
            applyMessagesWithRefer(channels.get(sessionKey));
        }
        // This runs after every kept channel is stored, so a message stored in this same batch
        // that refers to one of these packets is updated too.
        for (QChatMessagePacket packet : replyOrThreadPackets) {
            updateRelatedCaches(packet);
        }
        // Dropped channels are deleted after the stores, so when the batch ends their rows and
        // times are gone.
        deleteSessions(pair.second);
    }

    /**
     * Clears the in-memory state and the database rows. The next getChannelCache then reloads each
     * channel from the emptied database.
     */
    private void clearAll() {
        this.channelLastTimes.clear();
        this.messageCaches.clear();
        QChatMessageDBHelper.clearMessages();
    }

    private void applyUpdatedMessage(QChatMessagePacket updatePacket) {
        if (updatePacket != null) {
            String uuid = updatePacket.getString(13);
            long serverId = updatePacket.getLong(1);
            long channelId = updatePacket.getLong(2);
            int type = updatePacket.getInt(16);
            // With no stored row for the uuid, the message is not cached. A reply or thread type
            // update then only refreshes the messages that refer to it, and any other type goes
            // through the normal arrival path, which may add it as a new message.
            if (QChatMessageDBHelper.queryUuidAmount(uuid) <= 0) {
                if (isReplyOrThreadType(type)) {
                    updateRelatedCaches(updatePacket);
                    return;
                } else {
                    applyComingMessages(CollectionUtils.toList(updatePacket));
                    return;
                }
            }
            // A stored reply or thread type message is removed from its channel rather than
            // updated. Like any other type, it is then pushed into the messages that refer to it.
            if (isReplyOrThreadType(type)) {
                removeChannelMessages(serverId, channelId, CollectionUtils.toList(uuid));
            } else {
                updateMessageAndRefer(serverId, channelId, uuid, updatePacket, null, null);
            }
            updateRelatedCaches(updatePacket);
        }
    }

    private void applyMessagesWithRefer(List<QChatMessagePacket> packetList) {
        if (!CollectionUtils.isEmpty(packetList)) {
            // All packets here share one session key, so the first packet gives the channel for
            // the whole list.
            long serverId = packetList.get(0).getLong(1);
            long channelId = packetList.get(0).getLong(2);
            // This removes duplicates from packetList in place, so the split and buildCache below
            // see the shortened list.
            removeDuplicateMessages(serverId, channelId, packetList);
            Pair<List<QChatMessagePacket>, List<String>> refer = splitKeptAndEvicted(serverId, channelId, packetList);
            List<QChatMessagePacket> newPackets = refer.first;
            if (CollectionUtils.isNotEmpty(newPackets)) {
                // Each kept packet is wrapped together with its reply and thread packets. These
                // are looked up first in the channel cache and then in this same batch.
                storeChannelMessages(serverId, channelId, CollectionUtils.convert(newPackets, packet -> buildCache(packetList, packet)));
            }
            // Removing the evicted uuids after the store brings the merged list back down to the
            // newest MAX_MESSAGE_PER_CHANNEL messages.
            removeChannelMessages(serverId, channelId, refer.second);
        }
    }

    /**
     * Predicate used by removeChannelMessages. A null entry or packet never matches and is logged.
     */
    private static Boolean matchesUuidChecked(String uuid, CachedMessage cache) {
        if (cache == null) {
            Logger.error(TAG, "null cache in caches");
            return Boolean.FALSE;
        }
        QChatMessagePacket property = cache.getPacket();
        if (property == null) {
            Logger.error(TAG, "null property in caches");
            return Boolean.FALSE;
        }
        return Objects.equals(uuid, property.getString(13));
    }

    /**
     * Same uuid test for updateMessageAndRefer, with its own log text. A null entry or packet
     * never matches.
     */
    private static Boolean matchesUuid(String uuid, CachedMessage cache) {
        if (cache == null) {
            Logger.error(TAG, "null property in cache");
            return Boolean.FALSE;
        }
        QChatMessagePacket property = cache.getPacket();
        if (property == null) {
            Logger.error(TAG, "null property in cache");
            return Boolean.FALSE;
        }
        return Objects.equals(uuid, property.getString(13));
    }

    /**
     * Matches a cached message whose packet field 14 equals the value that applyQuickComments
     * reads from a comment's field 3.
     */
    static Boolean matchesMessageTime(long time, CachedMessage cache) {
        if (cache == null) {
            Logger.error(TAG, "null property in cache");
            return Boolean.FALSE;
        }
        QChatMessagePacket property = cache.getPacket();
        if (property == null) {
            Logger.error(TAG, "null property in cache");
            return Boolean.FALSE;
        }
        return time == property.getLong(14);
    }

    /**
     * Same test as the kept filter in splitKeptAndEvicted: true for a non-null packet whose field
     * 7 time is at or after the cutoff.
     */
    static Boolean isTimeAtLeast(long time, QChatMessagePacket packet) {
        return packet != null && packet.getLong(7) >= time;
    }

    /**
     * Mirror of the evicted mapping in splitKeptAndEvicted: returns the uuid of a packet older
     * than the cutoff, and null otherwise.
     */
    static String uuidIfOlder(long time, QChatMessagePacket packet) {
        if (packet == null || packet.getLong(7) >= time) {
            return null;
        }
        return packet.getString(13);
    }

    // Splits the incoming messages into the ones that fit into the newest MAX_MESSAGE_PER_CHANNEL
    // and the uuids of cached messages that fall out of that range.
    private Pair<List<QChatMessagePacket>, List<String>> splitKeptAndEvicted(long serverId, long channelId, List<QChatMessagePacket> packetList) {
        long messageTime;
        if (CollectionUtils.isEmpty(packetList)) {
            return new Pair<>(new ArrayList(0), new ArrayList(0));
        }
        ArrayList<QChatMessagePacket> cachedProperties = CollectionUtils.transform(getChannelCache(serverId, channelId), true, cache -> cache == null ? null : cache.getPacket());
        // Merges incoming and cached packets newest first and keeps at most
        // MAX_MESSAGE_PER_CHANNEL of them. The time of the last survivor becomes the cutoff.
        List<QChatMessagePacket> packets = CollectionUtils.mergeSorted(packetList, cachedProperties, MAX_MESSAGE_PER_CHANNEL, QChatMessageCacheManager::comparePacketsByTimeDesc);
        if (CollectionUtils.isEmpty(packets)) {
            // When nothing is merged, the cutoff is 0, so every non-null incoming packet with a
            // time of 0 or more is kept.
            messageTime = 0;
        } else {
            // For example, with cached times 1 to 20 and incoming times 21, 22 and 23, the merged
            // top 20 runs from 23 down to 4. The cutoff is 4, so all incoming packets are kept and
            // cached 1, 2 and 3 are evicted.
            messageTime = ListUtils.getElement(packets.size() - 1, packets).getLong(7);
        }
        // Ties count on both sides: every packet at the cutoff time is kept, so a channel can hold
        // more than MAX_MESSAGE_PER_CHANNEL messages.
        List<QChatMessagePacket> qChatMessagePackets = CollectionUtils.filter(packetList, packet -> packet != null && packet.getLong(7) >= messageTime);
        ArrayList<String> uuids = CollectionUtils.transform(cachedProperties, true, packet -> {
            if (packet == null || packet.getLong(7) >= messageTime) {
                return null;
            }
            return packet.getString(13);
        });
        return new Pair<>(qChatMessagePackets, uuids);
    }

    private static int compareByTimeDesc(QChatMessagePacket first, QChatMessagePacket second) {
        // Negating the comparison puts larger times first, so packets sort newest first.
        return -Long.compare(first.getLong(7), second.getLong(7));
    }

    private static int compareEntriesByTimeDesc(Map.Entry<String, Long> first, Map.Entry<String, Long> second) {
        // Same newest-first order, applied to the channelLastTimes entries.
        return -Long.compare(first.getValue(), second.getValue());
    }

    // Keeps at most MAX_CHANNEL channels; returns the channels to update and the channels to drop.
    private Pair<Set<String>, Set<String>> pruneChannels(Map<String, ArrayList<QChatMessagePacket>> messages) {
        HashSet<String> newChannels = new HashSet<>();
        HashSet<String> exist = new HashSet<>();
        for (String sessionKey : messages.keySet()) {
            // A channel counts as existing by its entry in channelLastTimes, not by whether its
            // message list is loaded.
            if (this.channelLastTimes.containsKey(sessionKey)) {
                exist.add(sessionKey);
            } else {
                newChannels.add(sessionKey);
            }
        }
        for (String existKey : exist) {
            List<QChatMessagePacket> packets = messages.get(existKey);
            Long lastTime = this.channelLastTimes.get(existKey);
            if (CollectionUtils.isEmpty(packets) || lastTime == null) {
                Logger.error(TAG, "can not find channel " + existKey + " from cache or new properties");
            } else {
                // Element 0 is the group's newest packet because groupBySessionKey sorted the
                // group. A channel's time only ever moves forward.
                long newTime = packets.get(0).getLong(7);
                if (newTime > lastTime) {
                    this.channelLastTimes.put(existKey, newTime);
                }
            }
        }
        for (String newKey : newChannels) {
            List<QChatMessagePacket> newPackets = messages.get(newKey);
            if (CollectionUtils.isEmpty(newPackets)) {
                Logger.error(TAG, "can not find channel " + newKey + " new properties");
            } else {
                this.channelLastTimes.put(newKey, newPackets.get(0).getLong(7));
            }
        }
        // At or under the cap, every batch channel is stored and nothing is deleted.
        if (this.channelLastTimes.size() <= MAX_CHANNEL) {
            return new Pair<>(messages.keySet(), new HashSet<String>(0));
        }
        ArrayList<Map.Entry<String, Long>> channelTimeList = new ArrayList<>(this.channelLastTimes.entrySet());
        CollectionUtils.sort(channelTimeList, QChatMessageCacheManager::compareEntriesByTimeDesc);
        Set<String> delete = new HashSet<>();
        Set<String> keep = new HashSet<>();
        for (int i = 0; i < channelTimeList.size(); i++) {
            Map.Entry<String, Long> entry = channelTimeList.get(i);
            String entryKey = entry.getKey();
            if (StringUtils.isEmpty(entryKey)) {
                Logger.error(TAG, "null entry or empty session key in sorted last time entry list");
            } else if (i < MAX_CHANNEL && messages.containsKey(entryKey)) {
                keep.add(entryKey);
            } else if (i >= MAX_CHANNEL && !newChannels.contains(entryKey)) {
                delete.add(entryKey);
            }
        }
        // Deleted channels leave channelLastTimes here. deleteSessions removes their messages
        // later.
        for (String deleteKey : delete) {
            this.channelLastTimes.remove(deleteKey);
        }
        return new Pair<>(keep, delete);
    }

    // Drops messages already cached or repeated in the list, compared by uuid.
    private void removeDuplicateMessages(long serverId, long channelId, List<QChatMessagePacket> packetList) {
        List<CachedMessage> cachedProperties = getChannelCache(serverId, channelId);
        CollectionUtils.transform(cachedProperties, true, cache -> cache == null ? null : cache.getPacket());
        // Uuids of the messages already cached in this channel.
        Set<String> existUuids = new HashSet<>(CollectionUtils.transform(cachedProperties, true, QChatMessageCacheManager::getUuidOfCache));
        // Same 4/3 sizing as missedUuids, so the seen set holds one entry per packet without
        // rehashing.
        Set<String> valid = new HashSet<>(((CollectionUtils.size(packetList) << 2) / 3) + 1);
        Iterator<QChatMessagePacket> it = packetList.iterator();
        while (it.hasNext()) {
            String uuid = it.next().getString(13);
            // Keeps the first sighting of each uuid that is not cached. For example, with cached
            // {a} and incoming [a, b, b, c], the list becomes [b, c].
            if (!existUuids.contains(uuid) && !valid.contains(uuid)) {
                valid.add(uuid);
                continue;
            }
            it.remove();
        }
    }

    /**
     * Returns false when the message has no uuid, has invalid ids, or its channel has nothing
     * cached. Otherwise it returns true, even if no cached message referred to it.
     * storeChannelMessages uses this result to decide whether to forget a missed uuid.
     */
    private boolean updateRelatedCaches(QChatMessagePacket message) {
        if (message == null) {
            return false;
        }
        String uuid = message.getString(13);
        long serverId = message.getLong(1);
        long channelId = message.getLong(2);
        List<CachedMessage> channelCaches = getChannelCache(serverId, channelId);
        if (StringUtils.isEmpty(uuid) || serverId <= 0 || channelId <= 0 || CollectionUtils.isEmpty(channelCaches)) {
            return false;
        }
        for (CachedMessage cache : channelCaches) {
            if (cache != null) {
                // Both updates run on every entry, with no short-circuit, so an entry that refers
                // to this message both as reply and as thread gets both refreshed.
                boolean isThread = cache.updateThreadPacket(message);
                boolean isReply = cache.updateReplyPacket(message);
                if (isReply || isThread) {
                    // Passes only the refreshed parts, which updateMessageAndRefer applies again
                    // before writing the entry to the database.
                    updateMessageAndRefer(serverId, channelId, cache.getUuid(), null, isReply ? cache.getReplyPacket() : null, isThread ? cache.getThreadPacket() : null);
                }
            }
        }
        return true;
    }

    private boolean isReplyOrThreadType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * Adds a non-null reply or thread type packet to collected. A null packet is skipped and
     * reported as TRUE.
     */
    private Boolean collectIfReplyOrThread(List<QChatMessagePacket> collected, QChatMessagePacket packet) {
        if (packet == null) {
            return Boolean.TRUE;
        }
        int type = packet.getInt(16);
        boolean valid = isReplyOrThreadType(type);
        if (valid) {
            collected.add(packet);
        }
        return valid;
    }

    private void storeChannelMessages(long serverId, long channelId, List<CachedMessage> cacheMessages) {
        if (!CollectionUtils.isEmpty(cacheMessages)) {
            String sessionKey = buildSessionKey(serverId, channelId);
            // Merges the new entries into the loaded list newest first and replaces the map value.
            // Only the new entries are written to the database.
            List<CachedMessage> properties = CollectionUtils.mergeSorted(cacheMessages, getChannelCache(serverId, channelId), 0, QChatMessageCacheManager::compareCachesByTime);
            this.messageCaches.put(sessionKey, properties);
            QChatMessageDBHelper.saveMessages(cacheMessages);
            for (CachedMessage cache : cacheMessages) {
                // Each reference the new entry could not resolve is remembered in missedUuids.
                if (cache.isReplyMissing()) {
                    this.missedUuids.add(cache.getReplyUuid());
                }
                if (cache.isThreadMissing()) {
                    this.missedUuids.add(cache.getThreadUuid());
                }
                String uuid = cache.getUuid();
                // If this new message is a target that others were missing, it is pushed into
                // them, and its uuid is forgotten only when updateRelatedCaches returns true. For
                // example, a reply stored earlier without its target adds the target's uuid; when
                // the target is stored here, it fills that reply and the uuid is removed.
                if (this.missedUuids.contains(uuid) && updateRelatedCaches(cache.getPacket())) {
                    this.missedUuids.remove(uuid);
                }
            }
        }
    }

    private void removeChannelMessages(long serverId, long channelId, List<String> uuids) {
        if (!CollectionUtils.isEmpty(uuids)) {
            String sessionKey = buildSessionKey(serverId, channelId);
            List<CachedMessage> properties = getChannelCache(serverId, channelId);
            for (String uuid : uuids) {
                // Removes only the first entry for each uuid. A uuid not cached in memory is
                // skipped here but is still deleted from the database below.
                int index = CollectionUtils.indexOf(properties, cache -> matchesUuidChecked(uuid, cache));
                if (index >= 0) {
                    properties.remove(index);
                }
            }
            // An emptied channel leaves channelLastTimes, so it no longer counts toward
            // MAX_CHANNEL.
            if (CollectionUtils.isEmpty(properties)) {
                this.channelLastTimes.remove(sessionKey);
            }
            this.messageCaches.put(sessionKey, properties);
            QChatMessageDBHelper.deleteMessages(uuids);
        }
    }

    private Pair<QChatMessagePacket, QChatMessagePacket> findReferMessages(QChatMessagePacket message, List<QChatMessagePacket> batch) {
        if (message == null) {
            return new Pair<>(null, null);
        }
        long serverId = message.getLong(1);
        long channelId = message.getLong(2);
        if (serverId <= 0 || channelId <= 0) {
            Logger.error(TAG, "find refer messages with invalid qchat server ID " + serverId + " and qchat channel ID " + channelId);
            return new Pair<>(null, null);
        }
        List<CachedMessage> channelCaches = getChannelCache(serverId, channelId);
        QChatMessagePacket replyProperty = null;
        // Field 30 holds the reply uuid and field 26 the thread uuid. Either may be empty, which
        // leaves that side of the pair null.
        String replyUuid = message.getString(30);
        if (StringUtils.isNotEmpty(replyUuid)) {
            // The channel cache is searched first, through getPacketByUuid on each entry. The
            // batch is searched by uuid field 13 only when the cache finds nothing.
            CachedMessage cache = CollectionUtils.find(channelCaches, item -> item != null && item.getPacketByUuid(replyUuid) != null);
            replyProperty = cache == null ? null : cache.getPacketByUuid(replyUuid);
            if (replyProperty == null) {
                replyProperty = CollectionUtils.find(batch, packet -> packet != null && Objects.equals(packet.getString(13), replyUuid));
            }
        }
        QChatMessagePacket threadProperty = null;
        String threadUuid = message.getString(26);
        if (StringUtils.isNotEmpty(threadUuid)) {
            CachedMessage threadCache = CollectionUtils.find(channelCaches, item -> item != null && item.getPacketByUuid(threadUuid) != null);
            threadProperty = threadCache == null ? null : threadCache.getPacketByUuid(threadUuid);
            if (threadProperty == null) {
                threadProperty = CollectionUtils.find(batch, packet -> packet != null && Objects.equals(packet.getString(13), threadUuid));
            }
        }
        return new Pair<>(replyProperty, threadProperty);
    }

    private void deleteChannel(long serverId, long channelId) {
        String sessionKey = buildSessionKey(serverId, channelId);
        this.channelLastTimes.remove(sessionKey);
        // A loaded channel is replaced with an empty list rather than removed, so getChannelCache
        // keeps returning it empty instead of reloading. A channel that was never loaded stays
        // absent and would reload from the database, which is emptied next.
        if (this.messageCaches.containsKey(sessionKey)) {
            this.messageCaches.put(sessionKey, new ArrayList(0));
        }
        QChatMessageDBHelper.deleteChannel(serverId, channelId);
    }

    private void deleteSessions(Collection<String> deletes) {
        if (!CollectionUtils.isEmpty(deletes)) {
            for (String delete : deletes) {
                Pair<Long, Long> session = parseSessionKey(delete);
                // A key that fails to parse is logged, and that channel's messages stay stored.
                if (session == null) {
                    Logger.error(TAG, "invalid sessionKey " + delete + " in deleting channel");
                } else {
                    deleteChannel(session.first, session.second);
                }
            }
        }
    }

    private void updateMessageAndRefer(long serverId, long channelId, String uuid, QChatMessagePacket message, QChatMessagePacket reply, QChatMessagePacket thread) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<CachedMessage> properties = getChannelCache(serverId, channelId);
        // Finds the cached entry by uuid, applies whichever of message, reply and thread are
        // non-null, then writes the whole entry to the database. An empty uuid does nothing, and
        // an unknown uuid is logged with nothing written.
        if (!StringUtils.isEmpty(uuid)) {
            int index = CollectionUtils.indexOf(properties, cache -> matchesUuid(uuid, cache));
            if (index >= 0 && index < CollectionUtils.size(properties)) {
                CachedMessage cacheMessage = properties.get(index);
                if (message != null) {
                    cacheMessage.updateMessage(message);
                }
                if (reply != null) {
                    cacheMessage.updateReplyPacket(reply);
                }
                if (thread != null) {
                    cacheMessage.updateThreadPacket(thread);
                }
                // The entry is the same object, so setting it back and putting the list again
                // keeps the map pointing at the changed list.
                properties.set(index, cacheMessage);
                this.messageCaches.put(sessionKey, properties);
                QChatMessageDBHelper.updateMessage(cacheMessage);
                return;
            }
            Logger.error(TAG, "can not find element when updating message and refer. index is " + index + " with " + CollectionUtils.size(properties) + " cache in " + serverId + "_" + channelId + ")");
        }
    }

    private void updateComment(long serverId, long channelId, long msgTime, QChatMessagePacket comment) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<CachedMessage> properties = getChannelCache(serverId, channelId);
        // A msgTime of 0 or less is ignored. When no cached message matches, this only logs at
        // debug level and writes nothing.
        if (msgTime > 0) {
            int index = CollectionUtils.indexOf(properties, cache -> matchesMessageTime(msgTime, cache));
            if (index >= 0 && index < CollectionUtils.size(properties)) {
                CachedMessage cacheMessage = properties.get(index);
                cacheMessage.setComment(comment);
                properties.set(index, cacheMessage);
                this.messageCaches.put(sessionKey, properties);
                QChatMessageDBHelper.updateMessage(cacheMessage);
                return;
            }
            Logger.debug(TAG, "can not find element when updating comment. index is " + index + " with " + CollectionUtils.size(properties) + " cache in " + serverId + "_" + channelId + ")");
        }
    }

    private void applyQuickComments(List<QChatMessagePacket> packetList) {
        if (!CollectionUtils.isEmpty(packetList)) {
            // Comments are applied only to messages already cached. Unlike new messages, they
            // never touch channelLastTimes or pruning, and each one is matched by time alone, so
            // the groups need no sorting.
            Map<String, ArrayList<QChatMessagePacket>> channels = CollectionUtils.groupBy(packetList, true, QChatMessageCacheManager::sessionKeyOf);
            for (Map.Entry<String, ArrayList<QChatMessagePacket>> entry : channels.entrySet()) {
                String sessionKey = entry.getKey();
                Pair<Long, Long> pair = parseSessionKey(sessionKey);
                if (pair == null) {
                    Logger.error(TAG, "invalid sessionKey " + sessionKey + " in handling quick comments");
                } else {
                    long serverId = pair.first;
                    long channelId = pair.second;
                    List<QChatMessagePacket> value = entry.getValue();
                    if (CollectionUtils.isEmpty(value)) {
                        Logger.error(TAG, "invalid sessionKey " + sessionKey + " in handling quick comments");
                    } else {
                        for (QChatMessagePacket packet : entry.getValue()) {
                            // The comment's field 3 is read as msgTime and matched against field
                            // 14 of the cached packets.
                            long msgTime = packet.getLong(3);
                            updateComment(serverId, channelId, msgTime, packet);
                        }
                    }
                }
            }
        }
    }

    private static int comparePacketsByTimeDesc(QChatMessagePacket first, QChatMessagePacket second) {
        // Same newest-first order as compareByTimeDesc, used for the merge in splitKeptAndEvicted.
        return -Long.compare(first.getLong(7), second.getLong(7));
    }

    private static int compareCachesByTime(CachedMessage first, CachedMessage second) {
        QChatMessagePacket firstPacket = first.getPacket();
        QChatMessagePacket secondPacket = second.getPacket();
        // Also sorts newest first, and both entries must carry a packet. This order keeps a
        // channel list sorted the same way groupBySessionKey sorts incoming packets.
        return -Long.compare(firstPacket.getLong(7), secondPacket.getLong(7));
    }

    private CachedMessage buildCache(List<QChatMessagePacket> batch, QChatMessagePacket packet) {
        // The whole batch is passed, so a reference to another message in the same batch resolves
        // even before that message is stored.
        Pair<QChatMessagePacket, QChatMessagePacket> refer = findReferMessages(packet, batch);
        QChatMessagePacket replyProperty = refer.first;
        QChatMessagePacket threadProperty = refer.second;
        return new CachedMessage(packet, replyProperty, threadProperty, null);
    }
}
