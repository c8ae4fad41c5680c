// Stand-in for the IM SDK's history query engine: an in-memory local store, session caches and a "server" store.
package com.netease.nimlib.session.history;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.query.convert.V2MessageConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MessageQueryManager {
    private static final MessageQueryManager INSTANCE = new MessageQueryManager();
    private final Map<String, List<IMMessage>> local = new HashMap<>();
    private final Map<String, List<IMMessage>> server = new HashMap<>();
    private final Map<String, MessageCache> caches = new HashMap<>();

    private MessageQueryManager() {
    }

    public static MessageQueryManager getInstance() {
        return INSTANCE;
    }

    static String keyOf(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** Stores messages in the local database. */
    public synchronized void saveLocal(Collection<IMMessage> messages) {
        for (IMMessage message : messages) {
            local.computeIfAbsent(keyOf(message.getSessionId(), message.getSessionType()), k -> new ArrayList<>()).add(message);
        }
    }

    /** Messages the server holds; the stand-in's server answers from here. */
    public synchronized void putOnServer(Collection<IMMessage> messages) {
        for (IMMessage message : messages) {
            server.computeIfAbsent(keyOf(message.getSessionId(), message.getSessionType()), k -> new ArrayList<>()).add(message);
        }
    }

    public synchronized void clear() {
        local.clear();
        server.clear();
        caches.clear();
    }

    public synchronized ArrayList<IMMessage> queryLocal(MessageQueryOption option) {
        return select(local.get(keyOf(option.getSessionId(), option.getSessionType())), option);
    }

    /** Asks the server; what comes back is stored and cached, and answered on the callback when reply is set. */
    public void queryRemote(MessageQueryOption option, Transaction callback, boolean reply) {
        ArrayList<IMMessage> messages;
        synchronized (this) {
            String key = keyOf(option.getSessionId(), option.getSessionType());
            messages = select(server.get(key), option);
            MessageCache cache = caches.get(key);
            if (cache == null) {
                cache = new MessageCache(key, option.getFromTime(), option.getToTime());
                caches.put(key, cache);
            }
            cache.fromTime = Math.min(cache.fromTime, option.getFromTime());
            cache.toTime = cache.toTime == 0 || option.getToTime() == 0 ? 0 : Math.max(cache.toTime, option.getToTime());
            List<IMMessage> stored = local.computeIfAbsent(key, k -> new ArrayList<>());
            for (IMMessage message : messages) {
                if (!cache.messages.contains(message)) {
                    cache.messages.add(message);
                }
                if (!stored.contains(message)) {
                    stored.add(message);
                }
            }
        }
        // The reply is committed on the calling thread before this method returns, whereas the SDK
        // answers a remote query only after the server responds.
        if (reply && callback != null) {
            callback.setResult(CollectionUtils.convert(messages, true, (IMMessage m) -> m instanceof IMMessageImpl ? V2MessageConverter.toV2Message((IMMessageImpl) m) : null)).commit();
        }
    }

    public synchronized MessageCache getCache(MessageQueryOption option) {
        return caches.get(keyOf(option.getSessionId(), option.getSessionType()));
    }

    public synchronized MessageCache getSessionCache(String sessionId, SessionTypeEnum type) {
        return caches.get(keyOf(sessionId, type));
    }

    /** A query for the newest messages of a session with no cache first fetches the last message. */
    public synchronized boolean shouldFetchLastMessage(MessageQueryOption option) {
        return option.getToTime() == 0 && option.getDirection() != GetMessageDirectionEnum.BACKWARD
                && !caches.containsKey(keyOf(option.getSessionId(), option.getSessionType()));
    }

    /** The server's newest message of the session is cached, then handed to the callback (null when none). */
    public void fetchLastMessage(String sessionId, SessionTypeEnum type, Function<IMMessage, Void> callback) {
        IMMessage last = null;
        synchronized (this) {
            String key = keyOf(sessionId, type);
            List<IMMessage> all = server.get(key);
            if (all != null) {
                for (IMMessage message : all) {
                    if (last == null || message.getTime() > last.getTime()) {
                        last = message;
                    }
                }
            }
            if (last != null) {
                MessageCache cache = new MessageCache(key, last.getTime(), 0);
                cache.messages.add(last);
                caches.put(key, cache);
            }
        }
        callback.apply(last);
    }

    public synchronized ArrayList<IMMessage> queryCache(MessageQueryOption option, MessageCache cache) {
        return select(cache == null ? null : cache.messages, option);
    }

    /** Messages in the option's time range and types, newest first for FORWARD, limited. */
    private static ArrayList<IMMessage> select(List<IMMessage> source, MessageQueryOption option) {
        ArrayList<IMMessage> out = new ArrayList<>();
        if (source != null) {
            for (IMMessage message : source) {
                boolean inRange = message.getTime() >= option.getFromTime() && (option.getToTime() == 0 || message.getTime() <= option.getToTime());
                boolean typeOk = CollectionUtils.isEmpty(option.getMsgTypes()) || option.getMsgTypes().contains(message.getMsgType());
                if (inRange && typeOk) {
                    out.add(message);
                }
            }
        }
        boolean newestFirst = option.getDirection() != GetMessageDirectionEnum.BACKWARD;
        out.sort((a, b) -> newestFirst ? Long.compare(b.getTime(), a.getTime()) : Long.compare(a.getTime(), b.getTime()));
        while (option.getLimit() > 0 && out.size() > option.getLimit()) {
            out.remove(out.size() - 1);
        }
        return out;
    }
}
