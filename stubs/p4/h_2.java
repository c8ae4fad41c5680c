// Stand-in for Flutter's EventChannel.EventSink (obfuscated name).
package p4;

public interface h_2 {
  void success(Object event);
}
