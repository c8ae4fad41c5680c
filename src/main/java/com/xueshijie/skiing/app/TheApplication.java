package com.xueshijie.skiing.app;

import android.app.Application;

import push.service.PushServiceHolder;

/** The app's Application; its instance gives the app-wide Context, and it initialises the OPPO push service as the SDK's init does. */
public class TheApplication extends Application {
  public static TheApplication instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    PushServiceHolder.INSTANCE.context = this;
  }
}
