// Stand-in for the IM SDK's RequestCallback: the answer to one asynchronous SDK request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
  void onSuccess(T result);

  void onFailed(int code);

  void onException(Throwable exception);
}
