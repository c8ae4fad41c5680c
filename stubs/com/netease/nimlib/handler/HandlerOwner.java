// Stand-in for the IM SDK's "has a Handler" interface.
package com.netease.nimlib.handler;

import android.os.Handler;

public interface HandlerOwner {
    Handler getHandler();
}
