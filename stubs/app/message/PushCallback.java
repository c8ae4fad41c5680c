// Stand-in for the OPPO push SDK's result callback (registration result).
package app.message;

public interface PushCallback {
  void onRegister(int responseCode, String registerId);
}
