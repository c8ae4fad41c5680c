// Stand-in for Flutter's PlatformViewFactory: builds the platform view for one view type.
package io.flutter.plugin.platform;

import android.content.Context;

import messaging.MessageEnvelope;

public abstract class PlatformViewFactory {
  private final MessageEnvelope createArgsCodec;

  public PlatformViewFactory(MessageEnvelope createArgsCodec) {
    this.createArgsCodec = createArgsCodec;
  }

  public MessageEnvelope getCreateArgsCodec() {
    return createArgsCodec;
  }

  public abstract PlatformView create(Context context, int viewId, Object args);
}
