/*
 * Wraps a list in a Runnable that passes it to one of ten static methods, chosen by action.
 * Actions 0 through 8 each select a fixed method, and any other value goes to h_2.n. The list
 * reference is passed as is when run executes, so the callee sees its contents at that moment
 * rather than at construction.
 */
package app.signalling;

import com.netease.nimlib.v2.notification.c_2;
import com.netease.nimlib.v2.notification.d;
import com.netease.nimlib.v2.notification.g_2;
import com.netease.nimlib.v2.notification.h_2;

import java.util.List;

public final class SignallingListTask implements Runnable {
    public final int action;
    public final List items;

    public SignallingListTask(List items, int action) {
        this.action = action;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                com.netease.nimlib.v2.c.d.a_2.e(this.items);
                return;
            case 1:
                com.netease.nimlib.v2.c.d.a_2.g(this.items);
                return;
            case 2:
                c_2.e(this.items);
                return;
            case 3:
                c_2.m(this.items);
                return;
            case 4:
                d.e(this.items);
                return;
            case 5:
                d.h(this.items);
                return;
            case 6:
                g_2.c(this.items);
                return;
            case 7:
                h_2.g(this.items);
                return;
            case 8:
                h_2.q(this.items);
                return;
            // Negative actions and any action above 8 also land here.
            default:
                h_2.n(this.items);
                return;
        }
    }
}
