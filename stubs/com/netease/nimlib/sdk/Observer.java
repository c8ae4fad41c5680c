// Stand-in for the IM SDK's observer of one kind of event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
  void onEvent(T event);
}
