package com.xueshijie.skiing;

import embedding.FlutterActivity;

/** The app's only activity: hosts the Flutter engine. */
public class MainActivity extends FlutterActivity {
}
