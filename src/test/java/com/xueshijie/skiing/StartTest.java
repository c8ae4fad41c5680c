/*
 * Cold-starts MainActivity under Robolectric and checks that the running application is stored in
 * TheApplication.instance and that the activity's Flutter engine has EnginePlugin registered.
 */
package com.xueshijie.skiing;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xueshijie.skiing.app.TheApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.engine.EnginePlugin;
import embedding.FlutterEngine;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void coldStartBuildsEngineAndRegistersPlugins() {
    // setup() takes the activity through create, start and resume, so the engine must be built by
    // then.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertSame(RuntimeEnvironment.getApplication(), TheApplication.instance);
    FlutterEngine engine = activity.getFlutterEngine();
    assertTrue(engine.getPlugins().has(EnginePlugin.class));
  }
}
