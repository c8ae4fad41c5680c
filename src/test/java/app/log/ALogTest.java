/*
 * Checks ALog in two ways: through a LogWriter lambda that collects each piece handed to it, and
 * through Robolectric's ShadowLog for what reaches logcat. The first test covers splitting a long
 * multi-line message and logging with an empty tag. The second covers init, an error with a
 * throwable, and null content.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ALogTest {
  @Test
  public void longLinesAreSplitInto4000CharPieces() {
    List<String> pieces = new ArrayList<>();
    LogWriter writer = (threadId, tag, fileName, msg) -> pieces.add(msg);
    // 9000 x's come out as 4000 + 4000 + 1000 characters. The "\n\nb" tail then gives an empty
    // line and "b", five pieces in all.
    ALog.log(writer, "T", "", 1, "x".repeat(9000) + "\n\nb");
    assertEquals(5, pieces.size());
    assertEquals(4000, pieces.get(0).length());
    assertEquals(4000, pieces.get(1).length());
    assertEquals(1000, pieces.get(2).length());
    assertEquals("", pieces.get(3));
    assertEquals("b", pieces.get(4));
    // The call inside logUntagged passes an empty tag, and its message is then found under the tag
    // "ALogTest", the class that made the call.
    logUntagged();
    assertEquals("m", ShadowLog.getLogsForTag("ALogTest").get(0).msg);
  }

  private static void logUntagged() {
    ALog.info("", "m");
  }

  @Test
  public void initLogsTheDefaultPathAndLevelsGoToLogcat() {
    ALog.init(RuntimeEnvironment.getApplication());
    assertTrue(ShadowLog.getLogsForTag("INIT_ALOG").get(0).msg.startsWith("Default log path is "));
    assertTrue(ShadowLog.getLogsForTag("INIT_ALOG").get(0).msg.endsWith("ne_log"));
    ALog.errorWithThrowable("E", "failed", new IllegalStateException("boom"));
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("E").get(0);
    assertEquals(android.util.Log.ERROR, item.type);
    assertTrue(item.msg.startsWith("failed"));
    // Null content is not logged under "D"; a fixed notice appears under FATAL_ALOG instead.
    ALog.debug("D", null);
    assertEquals("log content is null", ShadowLog.getLogsForTag("FATAL_ALOG").get(0).msg);
  }
}
