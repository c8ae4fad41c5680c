// Stand-in for media3's ExoPlayerImpl.ComponentListener: the player it belongs to and the audio
// renderer events it was given (kind, value).
package player;

import java.util.ArrayList;
import java.util.List;

public class ComponentListener implements audio.PlayerHolder.Listener {
  public final PlaybackState owner;
  public final List<Object[]> audioEvents = new ArrayList<>();

  public ComponentListener(PlaybackState owner) {
    this.owner = owner;
  }

  @Override
  public void onAudioEvent(int kind, Object value) {
    audioEvents.add(new Object[] {kind, value});
  }
}
