/*
 * Feeds progress values to NimProgressCallback and captures what it sends on an "im"
 * MethodChannel. The stubbed Dart side decodes each outgoing message back into a MethodCall. Type
 * 0 with a map parameter is sent as onMessageAttachmentDownloadProgress carrying downloadParam.
 * Type 1 with a URL is sent as onFileDownloadProgress carrying url. Both calls carry the progress
 * and the instance id.
 */
package app.nim.callback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import channel.MethodCall;
import embedding.DartMessenger;
import messaging.CodecHolder;
import messaging.MethodChannel;

public class NimProgressCallbackTest {
  @Test
  public void progressGoesToDartUnderTheEventOfItsType() {
    DartMessenger messenger = new DartMessenger();
    List<MethodCall> calls = new ArrayList<>();
    // The Dart side receives encoded bytes, so the shared codec turns them back into a MethodCall
    // for the assertions.
    messenger.dartSide = (channel, message, reply) -> calls.add(CodecHolder.INSTANCE.decodeMethodCall(message));
    MethodChannel channel = new MethodChannel(messenger, "im");
    new NimProgressCallback(channel, Map.of("messageClientId", "c1"), 3, 0).onProgress(40);
    new NimProgressCallback(channel, "http://files/a.png", 4, 1).onProgress(75);
    assertEquals("onMessageAttachmentDownloadProgress", calls.get(0).method);
    assertEquals(Map.of("progress", 40, "downloadParam", Map.of("messageClientId", "c1"), "instanceId", 3), calls.get(0).arguments);
    assertEquals("onFileDownloadProgress", calls.get(1).method);
    assertEquals(Map.of("progress", 75, "url", "http://files/a.png", "instanceId", 4), calls.get(1).arguments);
  }
}
