/*
 * Turns raw results into values handed back to the caller, with the kind fixed at construction
 * picking one branch of a single switch. Kinds 0 and 2 to 5 give null, and kinds 1, 8 and 9 give
 * Unit. Kinds 6 and 7 wrap list results in a one-entry linked map. Any other kind forwards a map
 * argument to the sink registered as location.
 */
package chat;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import channel.SinkRegistry;

import stream.MapSink;

import com.netease.nimlib.sdk.event.model.EventSubscribeResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 返回结果映射类. <p>
 * 根据构造时给定的类型选择不同的映射方式.
 */
public final class ResultMapper implements Function1 {
    public ResultMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(final Object arg) {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: return null;

            case 1: {
                return unit;
            }

            case 2: {
                return null;
            }

            case 3: {
                return null;
            }

            case 4: {
                return null;
            }

            case 5: {
                return null;
            }

            case 6: {
                // 把订阅结果逐个转换为 Map
                final List list = (List) arg;
                // Capacity is the list's size, or 10 when the argument is not a Collection.
                final ArrayList<Object> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    final Pair[] pairs = new Pair[4];
                    final EventSubscribeResult result = (EventSubscribeResult) iterator.next();
                    pairs[0] = new Pair("eventType", result.getEventType());
                    pairs[1] = new Pair("expiry", result.getExpiry());
                    pairs[2] = new Pair("time", result.getTime());
                    pairs[3] = new Pair("publisherAccount", result.getPublisherAccount());
                    // Each result becomes a four-key map, so two subscription results yield two
                    // maps, each keyed eventType, expiry, time and publisherAccount.
                    results.add(MapsKt.mapOf(pairs));
                }
                final Pair[] pairs = new Pair[1];
                // The converted maps are stored under a single key, so the caller receives one map
                // whatever the list length.
                pairs[0] = new Pair("eventSubscribeResultList", CollectionsKt.toList(results));
                return MapsKt.linkedMapOf(pairs);
            }

            case 7: {
                final Pair[] pairs = new Pair[1];
                // The list is stored as is, without conversion; a non-List argument makes the cast
                // throw.
                pairs[0] = new Pair("resultList", (List) arg);
                return MapsKt.linkedMapOf(pairs);
            }

            case 8: {
                return unit;
            }

            case 9: {
                return unit;
            }

            default: {
                final Map args = (Map) arg;
                final MapSink sink = (MapSink) SinkRegistry.sinks.get("location");
                // With no location sink registered, the map is dropped and Unit is still returned.
                if (sink != null) {
                    sink.send(args);
                }
                return unit;
            }
        }
    }


    public final int kind;
}
