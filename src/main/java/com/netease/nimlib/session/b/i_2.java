package com.netease.nimlib.session.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merged reply wrapper by kind: 11 reads "handled" from the framework's JSON answer to a key
 * event and passes it on; 7 completes the key event's callback with it. The (event time, output,
 * render time) form is the analytics "first frame rendered" event.
 */
public class i_2 extends analytics.EventAction implements messaging.MessageReply {
  public final Object a;
  public final Object b;
  public final long renderTimeMs;

  public i_2(Object a, int kind) {
    this(a, null, kind);
  }

  /** A holder of two values; DispatchRunnable 16 reads b as the stream state. */
  public i_2(Object a, Object b, int kind) {
    super(kind);
    this.a = a;
    this.b = b;
    this.renderTimeMs = 0;
  }

  /** The analytics form: event time, video output (b), render time. */
  public i_2(analytics.EventTime eventTime, Object output, long renderTimeMs) {
    super(26);
    this.a = eventTime;
    this.b = output;
    this.renderTimeMs = renderTimeMs;
  }

  @Override
  public void sendMessage(Object reply) {
    switch (kind) {
      case 11: {
        boolean handled = false;
        try {
          if (reply != null) {
            handled = ((JSONObject) reply).getBoolean("handled");
          }
        } catch (JSONException e) {
          android.util.Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
        }
        ((i_2) a).sendMessage(handled);
        break;
      }
      default:
        ((media.Reply) a).complete((Boolean) reply);
        break;
    }
  }
}
