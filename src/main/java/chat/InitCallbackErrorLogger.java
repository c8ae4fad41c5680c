package chat;

import R4.q_2;

import app.log.ALog;

import G4.i_2;

import J4.d;

import L4.g_2;

/**
 * NIM初始化回调异常处理类.
 */
public final class InitCallbackErrorLogger extends g_2 implements q_2 {
    public InitCallbackErrorLogger(final NimSdkService nimApi, final d continuation) {
        super(3, continuation);
        this.owner = nimApi;
    }
    @Override
    public final Object j(final Object result) {
        android.support.v4.media.session.b_2.I(result);
        // The error must be set before this runs, or reading its message throws
        // NullPointerException.
        final Throwable cause = error;
        ALog.info(owner.logTag, "onInitialized callback exception: " + cause.getMessage());
        return i_2.a;
    }
    public final NimSdkService owner;
    public Throwable error;
}
