/*
 * Wraps a signalling event in a Runnable for later execution. Action 0 passes the event to f, and
 * every other action passes it to h on the same holder.
 */
package app.signalling;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;

public final class SignallingEventTask implements Runnable {
    public final int action;
    public final V2NIMSignallingEvent event;

    public SignallingEventTask(V2NIMSignallingEvent event, int action) {
        this.action = action;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                com.netease.nimlib.v2.c.d.a_2.f(this.event);
                return;
            default:
                com.netease.nimlib.v2.c.d.a_2.h(this.event);
                return;
        }
    }
}
