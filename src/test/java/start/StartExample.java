package start;

import com.xueshijie.skiing.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bridge.OutputBuffer;
import channel.MethodCall;
import embedding.DartMessenger;
import messaging.CodecHolder;
import messaging.FlutterException;
import messaging.JSONMessageCodec;
import messaging.JSONMethodCodec;
import messaging.MethodCodec;
import messaging.StandardMessageCodec;

/**
 * The start example: plays the Dart side. Launches the main activity under Robolectric, sends each
 * line of a calls file ("channel method {json arguments}", or "dev.flutter.pigeon.… [json arguments]"
 * for a Pigeon message channel) through the engine's messenger with the channel's codec (JSON for
 * flutter/textinput and flutter/localization, standard otherwise), and prints each reply, error,
 * unanswered call and call the app makes to Dart.
 * Run: mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void run() throws Exception {
    String file = System.getProperty("calls", "src/test/resources/start/calls.txt");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartMessenger messenger = activity.getFlutterEngine().getDartExecutor();
    messenger.dartSide = (channel, message, reply) ->
        System.out.println("<< app calls Dart on " + channel + ": " + describe(channel, message));
    for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      boolean[] answered = new boolean[1];
      System.out.println("> " + line);
      boolean handled;
      String[] parts;
      if (line.startsWith("dev.flutter.pigeon.")) {
        // A Pigeon message channel: "channel [json arguments]", sent and answered as a list;
        // {"instance": id} stands for the host instance the instance manager keeps under id.
        parts = line.split("\\s+", 2);
        Object arguments = fromJson(new JSONArray(parts.length > 1 ? parts[1] : "[]"));
        handled = messenger.dispatch(parts[0], PIGEON.encode(arguments), reply -> {
          answered[0] = true;
          // An error's stack trace is cut to its first line.
          System.out.println("< reply: " + String.valueOf(PIGEON.decode((ByteBuffer) reply.rewind())).split("\n")[0]);
        });
      } else {
        parts = line.split("\\s+", 3);
        Object arguments = parts.length > 2 ? fromJson(new JSONArray("[" + parts[2] + "]").get(0)) : null;
        MethodCodec codec = codecFor(parts[0]);
        ByteBuffer call = codec.encodeMethodCall(new MethodCall(parts[1], arguments));
        handled = messenger.dispatch(parts[0], call, reply -> {
          answered[0] = true;
          if (reply == null) {
            System.out.println("< not implemented");
            return;
          }
          reply.rewind();
          try {
            System.out.println("< reply: " + codec.decodeEnvelope(reply));
          } catch (FlutterException e) {
            System.out.println("< error: " + e.code + ", " + e.getMessage() + ", " + e.details);
          }
        });
      }
      ShadowLooper.idleMainLooper();
      if (!handled) {
        System.out.println("< no handler answered " + parts[0]);
      } else if (!answered[0]) {
        System.out.println("< no reply (yet): the handler has not answered");
      }
    }
  }

  /** The Pigeon codec as Dart writes it: a host instance is type 128 and its identifier. */
  static final StandardMessageCodec PIGEON = new StandardMessageCodec() {
    @Override
    protected void writeValue(OutputBuffer stream, Object value) {
      if (value instanceof Map && ((Map<?, ?>) value).containsKey("instance")) {
        stream.write(128);
        value = ((Map<?, ?>) value).get("instance");
      }
      super.writeValue(stream, value);
    }
  };

  /** The method codec Flutter uses on a channel: JSON for text input and localization, standard otherwise. */
  static MethodCodec codecFor(String channel) {
    return JSON_CHANNELS.contains(channel) ? JSONMethodCodec.INSTANCE : CodecHolder.INSTANCE;
  }

  private static final List<String> JSON_CHANNELS = Arrays.asList("flutter/textinput", "flutter/localization");

  private static String describe(String channel, ByteBuffer message) {
    if (message == null) {
      return "null";
    }
    if (channel.equals("flutter/keyevent")) {
      return String.valueOf(JSONMessageCodec.INSTANCE.decode(message));
    }
    try {
      MethodCall call = CodecHolder.INSTANCE.decodeMethodCall(message);
      return call.method + " " + call.arguments;
    } catch (RuntimeException e) {
      message.rewind();
      return String.valueOf(messaging.StandardMessageCodec.INSTANCE.decode(message));
    }
  }

  static Object fromJson(Object value) throws Exception {
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, fromJson(object.get(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(fromJson(array.get(i)));
      }
      return list;
    }
    return value == JSONObject.NULL ? null : value;
  }
}
