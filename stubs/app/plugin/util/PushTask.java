// Stand-in for the push SDKs' merged task Runnable; (Context, Intent, MessageProcessor) is OPPO's
// MCS intent parse: a data message (type 4103) goes to the processor; (PushChannel, Context, appId)
// is Xiaomi's third-party registration: the channel is registered with the assemble push manager.
package app.plugin.util;

import android.content.Context;
import android.content.Intent;

import app.message.MessageProcessor;
import app.push.util.PushChannel;
import app.push.util.PushSender;
import push.message.DataMessage;

public class PushTask implements Runnable {
  private final Context context;
  private final Intent intent;
  private final MessageProcessor processor;
  private final PushChannel channel;
  public final String appId;

  public PushTask(Context context, Intent intent, MessageProcessor processor) {
    this.context = context;
    this.intent = intent;
    this.processor = processor;
    this.channel = null;
    this.appId = null;
  }

  public PushTask(PushChannel channel, Context context, String appId) {
    this.context = context;
    this.intent = null;
    this.processor = null;
    this.channel = channel;
    this.appId = appId;
  }

  @Override
  public void run() {
    if (channel != null) {
      PushSender.getInstance(context).register(channel);
      return;
    }
    DataMessage message = new DataMessage();
    if (intent.getIntExtra("type", 4096) != message.getMessageType()) {
      return;
    }
    message.mMessageId = intent.getStringExtra("messageID");
    message.mTaskId = intent.getStringExtra("taskID");
    message.mAppPackage = intent.getStringExtra("appPackage");
    message.mTitle = intent.getStringExtra("title");
    message.mContent = intent.getStringExtra("content");
    message.mDescription = intent.getStringExtra("description");
    message.mNotifyId = intent.getIntExtra("notifyID", 0);
    processor.processMessage(context, message);
  }
}
