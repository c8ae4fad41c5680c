package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.plugin.util.PushTask;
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
  private final MessageProcessor processor = (context, message) -> {
    received = message;
    thread = Thread.currentThread();
  };

  // What PushUtils.parseIntent2 does with a context and an intent.
  private void parse(Intent intent) throws Exception {
    ThreadHelper.executor.execute(new PushTask(RuntimeEnvironment.getApplication(), intent, processor));
    ThreadHelper.executor.submit(() -> { }).get();
  }

  @Test
  public void dataMessageReachesProcessorOnWorkerThread() throws Exception {
    parse(new Intent()
        .putExtra("type", 4103)
        .putExtra("messageID", "m1")
        .putExtra("title", "t")
        .putExtra("content", "c"));
    assertEquals("m1", received.mMessageId);
    assertEquals("c", received.mContent);
    assertEquals(4103, received.getMessageType());
    assertNotSame(Thread.currentThread(), thread);
  }

  @Test
  public void otherMessageTypesAreNotDataMessages() throws Exception {
    parse(new Intent().putExtra("type", 4105).putExtra("messageID", "m2"));
    assertNull(received);
  }
}
