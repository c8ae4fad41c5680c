// Stand-in for the IM SDK's factory of the callback Handler (on the context's main looper).
package com.netease.nimlib.thread.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Context context) {
        return new Handler(context == null ? Looper.getMainLooper() : context.getMainLooper());
    }
}
