package com.xueshijie.skiing.app;

import android.app.Application;

/** The app's Application; its instance gives the app-wide Context. */
public class TheApplication extends Application {
  public static TheApplication instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
