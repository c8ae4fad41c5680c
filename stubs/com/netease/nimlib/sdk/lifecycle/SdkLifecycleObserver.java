// Stand-in for the IM SDK's lifecycle service: observers of the main process's initialisation result.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkLifecycleObserver {
  private final List<Observer<Boolean>> initObservers = new CopyOnWriteArrayList<>();

  public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
    if (register) {
      initObservers.add(observer);
    } else {
      initObservers.remove(observer);
    }
  }

  public void notifyMainProcessInitCompleteResult(boolean success) {
    for (Observer<Boolean> observer : initObservers) {
      observer.onEvent(success);
    }
  }
}
