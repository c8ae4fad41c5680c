// Stand-in for the IM SDK's future of one request: its callback gets the outcome once it is known.
package com.netease.nimlib.sdk;

/**
 * In the SDK InvocationFuture is an interface with only setCallback; this stub also settles the
 * outcome itself.
 */
public class InvocationFuture<T> {
  private RequestCallback<T> callback;
  private boolean done;
  private T result;
  private int code;
  private Throwable exception;

  public synchronized void setCallback(RequestCallback<T> callback) {
    this.callback = callback;
    if (done) {
      deliver();
    }
  }

  public synchronized void succeed(T result) {
    this.result = result;
    settle();
  }

  public synchronized void fail(int code) {
    this.code = code;
    settle();
  }

  public synchronized void throwException(Throwable exception) {
    this.exception = exception;
    settle();
  }

  private void settle() {
    done = true;
    if (callback != null) {
      deliver();
    }
  }

  private void deliver() {
    if (exception != null) {
      callback.onException(exception);
    } else if (code != 0) {
      callback.onFailed(code);
    } else {
      callback.onSuccess(result);
    }
  }
}
