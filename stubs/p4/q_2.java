// Stand-in for Flutter's EventChannel.StreamHandler (obfuscated name).
package p4;

public interface q_2 {
  void onListen(Object arguments, h_2 events);

  void onCancel(Object arguments);
}
