// Stand-in for media3's audio event dispatch lambdas: delivers one event (kind 4: audio sink error) to the listener.
package audio;

public class AudioEventTask implements Runnable {
  private final PlayerHolder holder;
  private final Object value;
  private final int kind;

  public AudioEventTask(PlayerHolder holder, Object value, int kind) {
    this.holder = holder;
    this.value = value;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (holder.listener != null) {
      holder.listener.onAudioEvent(kind, value);
    }
  }
}
