/*
 * Passes push intents to PushUtils.parseIntent along with a processor that records the DataMessage
 * it gets and the thread it runs on. Parsing is handed to ThreadHelper.executor. Each test
 * therefore submits an empty task and waits on it before asserting.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import app.push.util.PushUtils;
import app.threading.ThreadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.message.DataMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageProcessorTest {
  private DataMessage received;
  private Thread thread;
  /**
   * The processor writes these fields on the worker thread, and the test reads them only after
   * waiting on the executor.
   */
  private final MessageProcessor processor = (context, message) -> {
    received = message;
    thread = Thread.currentThread();
  };

  @Test
  public void dataMessageReachesProcessorOnWorkerThread() throws Exception {
    // The extras carry the message type, id, title and content that the DataMessage is built from.
    Intent intent = new Intent()
        .putExtra("type", 4103)
        .putExtra("messageID", "m1")
        .putExtra("title", "t")
        .putExtra("content", "c");
    PushUtils.parseIntent(RuntimeEnvironment.getApplication(), intent, processor);
    ThreadHelper.executor.submit(() -> { }).get();
    assertEquals("m1", received.mMessageId);
    assertEquals("c", received.mContent);
    assertEquals(4103, received.getMessageType());
    // The processor ran on a thread other than the test's own.
    assertNotSame(Thread.currentThread(), thread);
  }

  @Test
  public void nullContextOrIntentIsOnlyLogged() throws Exception {
    // A null context and, separately, a null intent: neither call reaches the processor, so
    // received stays null.
    PushUtils.parseIntent(null, new Intent().putExtra("type", 4103), processor);
    PushUtils.parseIntent(RuntimeEnvironment.getApplication(), null, processor);
    ThreadHelper.executor.submit(() -> { }).get();
    assertNull(received);
  }
}
