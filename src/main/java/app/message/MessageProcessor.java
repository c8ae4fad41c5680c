/*
 * Declares a handler that receives a DataMessage along with an Android Context.
 */
package app.message;

import android.content.Context;

import push.message.DataMessage;

public interface MessageProcessor {
    void processMessage(Context context, DataMessage dataMessage);
}
