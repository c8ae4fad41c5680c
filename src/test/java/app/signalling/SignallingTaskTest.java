/*
 * Runs SignallingEventTask and SignallingListTask synchronously and checks where each action or
 * kind sends its payload. It does this by reading the letter of every pair recorded in five static
 * events lists. Only the a_2 list is cleared first, and the payload objects must arrive by
 * identity.
 */
package app.signalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;
import com.netease.nimlib.v2.c.d.a_2;
import com.netease.nimlib.v2.notification.c_2;
import com.netease.nimlib.v2.notification.d;
import com.netease.nimlib.v2.notification.g_2;
import com.netease.nimlib.v2.notification.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SignallingTaskTest {

    @Test
    public void actionsAndKindsPickTheirTargets() {
        a_2.events.clear();
        V2NIMSignallingEvent event = new V2NIMSignallingEvent();
        new SignallingEventTask(event, 0).run();
        new SignallingEventTask(event, -3).run();
        List<String> items = new ArrayList<>();
        // Kinds 0 through 9 all share one items list, which is why the third pair in a_2 must hold
        // that exact list.
        for (int kind = 0; kind <= 9; kind++) {
            new SignallingListTask(items, kind).run();
        }
        assertEquals(Arrays.asList("f", "h", "e", "g"), letters(a_2.events));
        assertSame(event, a_2.events.get(0).getSecond());
        assertSame(items, a_2.events.get(2).getSecond());
        assertEquals(Arrays.asList("e", "m"), letters(c_2.events));
        assertEquals(Arrays.asList("e", "h"), letters(d.events));
        assertEquals(Arrays.asList("c"), letters(g_2.events));
        assertEquals(Arrays.asList("g", "q", "n"), letters(h_2.events));
    }

    /**
     * Collects the first element of each pair, keeping the order in which the pairs were recorded.
     */
    private static List<String> letters(List<? extends kotlin.Pair<String, ?>> events) {
        List<String> out = new ArrayList<>();
        for (kotlin.Pair<String, ?> event : events) {
            out.add(event.getFirst());
        }
        return out;
    }
}
