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

import channel.MethodCall;
import embedding.DartMessenger;
import messaging.CodecHolder;
import messaging.FlutterException;
import messaging.JSONMessageCodec;
import messaging.JSONMethodCodec;
import messaging.MethodCodec;

/**
 * The start example: plays the Dart side. Launches the main activity under Robolectric, sends each
 * line of a calls file ("channel method {json arguments}") through the engine's messenger with the
 * channel's method codec (JSON for flutter/textinput and flutter/localization, standard otherwise), and prints each reply,
 * error, unanswered call and call the app makes to Dart.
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
      String[] parts = line.split("\\s+", 3);
      Object arguments = parts.length > 2 ? fromJson(new JSONArray("[" + parts[2] + "]").get(0)) : null;
      System.out.println("> " + line);
      MethodCodec codec = codecFor(parts[0]);
      ByteBuffer call = codec.encodeMethodCall(new MethodCall(parts[1], arguments));
      boolean handled = messenger.dispatch(parts[0], call, reply -> {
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
      ShadowLooper.idleMainLooper();
      if (!handled) {
        System.out.println("< no handler answered " + parts[0]);
      }
    }
  }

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
