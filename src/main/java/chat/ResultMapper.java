package chat;

import R4.l_2;

import G4.d;
import G4.i_2;

import H4.k_2;
import H4.v_2;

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
public final class ResultMapper implements l_2 {
    public ResultMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(final Object arg) {
        final i_2 unit = i_2.a;
        switch (this.kind) {
            // Kinds 0 and 2 to 5 return null, while 1, 8 and 9 return the unit value; none of
            // these read arg.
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
                final Iterable iterable = list;
                final ArrayList<Object> results = new ArrayList<>(k_2.f0(iterable));
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final d[] pairs = new d[4];
                    final EventSubscribeResult result = (EventSubscribeResult) iterator.next();
                    final Integer eventType = result.getEventType();
                    pairs[0] = new d("eventType", eventType);
                    final Long expiry = result.getExpiry();
                    pairs[1] = new d("expiry", expiry);
                    final Long time = result.getTime();
                    pairs[2] = new d("time", time);
                    final String publisherAccount = result.getPublisherAccount();
                    pairs[3] = new d("publisherAccount", publisherAccount);
                    results.add(v_2.B0(pairs));
                }
                final d[] pairs = new d[1];
                final List resultList = H4.i_2.s0(results);
                pairs[0] = new d("eventSubscribeResultList", resultList);
                return v_2.C0(pairs);
            }

            case 7: {
                final d[] pairs = new d[1];
                // The list from arg is placed under the single key resultList.
                final List list = (List) arg;
                pairs[0] = new d("resultList", list);
                return v_2.C0(pairs);
            }

            case 8: {
                return unit;
            }

            case 9: {
                return unit;
            }

            default: {
                // Any other kind, negative included, forwards arg as a map to the sink registered
                // as location; with no sink it is dropped and unit is still returned.
                final Map args = (Map) arg;
                final MapSink sink = (MapSink) SinkRegistry.sinks.get("location");
                if (sink != null) {
                    sink.send(args);
                }
                return unit;
            }
        }
    }


    public final int kind;
}
