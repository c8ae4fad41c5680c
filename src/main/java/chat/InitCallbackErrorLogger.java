/*
 * Logs an exception thrown during the init callback, written as a three-argument suspend lambda.
 * invoke builds a fresh instance bound to the same service and continuation and stores the thrown
 * error on it. It then runs invokeSuspend at once, which writes the error's message under the
 * service's log tag and completes with Unit.
 */
package chat;

import kotlin.jvm.functions.Function3;

import app.log.ALog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * NIM初始化回调异常处理类.
 */
public final class InitCallbackErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public InitCallbackErrorLogger(final NimSdkService nimApi, final Continuation continuation) {
        // Arity 3 matches the Function3 contract this lambda implements.
        super(3, continuation);
        this.owner = nimApi;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows when the incoming result carries a failure, so the log line is written only on
        // a normal resume.
        kotlin.ResultKt.throwOnFailure(result);
        // invoke sets the error before this runs.
        ALog.info(owner.logTag, "onInitialized callback exception: " + error.getMessage());
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(final Object collector, final Object error, final Object continuation) {
        final InitCallbackErrorLogger logger = new InitCallbackErrorLogger(owner, (Continuation) continuation);
        logger.error = (Throwable) error;
        return logger.invokeSuspend(Unit.INSTANCE);
    }
    public final NimSdkService owner;
    public Throwable error;
}
