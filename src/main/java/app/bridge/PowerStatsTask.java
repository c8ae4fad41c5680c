/*
 * Wraps one power-statistics event as a Runnable: the constructor captures the service, timestamp,
 * flag and type code, and run dispatches on the type to exactly one PowerStats callback, logging
 * any exception instead of propagating it.
 */
package app.bridge;

import app.log.LogHolder;
import com.xiaomi.push.service.XMPushService;

/**
 * 电量统计异步任务
 */
public final class PowerStatsTask implements Runnable {
    public final XMPushService service;
    public final long timestamp;
    public final boolean sendAlive;
    /**
     * Callback selector read only by run: 0 send, 1 receive, 2 ping.
     */
    public final int type;

    public PowerStatsTask(XMPushService service, long timestamp, boolean sendAlive, int type) {
        this.type = type;
        this.service = service;
        this.timestamp = timestamp;
        this.sendAlive = sendAlive;
    }

    @Override
    public final void run() {
        // Each branch catches Exception and logs only its message at debug level, so a failing
        // statistics update never throws out of run.
        switch (this.type) {
            case 0:
                try {
                    PowerStats.onSendMsg(this.service, this.timestamp, this.sendAlive);
                    return;
                } catch (Exception e) {
                    LogHolder.debug("PowerStatsSP onSendMsg exception: " + e.getMessage());
                    return;
                }
            case 1:
                try {
                    PowerStats.onReceiveMsg(this.service, this.timestamp, this.sendAlive);
                    return;
                } catch (Exception e) {
                    LogHolder.debug("PowerStatsSP onReceiveMsg exception: " + e.getMessage());
                    return;
                }
            case 2:
                try {
                    PowerStats.onPing(this.service, this.timestamp, this.sendAlive);
                    return;
                } catch (Exception e) {
                    LogHolder.debug("PowerStatsSP onPing exception: " + e.getMessage());
                    return;
                }
            // Any type other than 0, 1 or 2, for example 3 or -1, is routed to onPong.
            default:
                try {
                    PowerStats.onPong(this.service, this.timestamp, this.sendAlive);
                    return;
                } catch (Exception e) {
                    LogHolder.debug("PowerStatsSP onPong exception: " + e.getMessage());
                    return;
                }
        }
    }
}
