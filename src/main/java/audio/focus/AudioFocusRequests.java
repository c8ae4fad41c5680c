package audio.focus;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

public abstract class AudioFocusRequests {
    /**
     * AudioFocusRequest exists only from API 26. Focus-change callbacks are delivered on the given
     * handler.
     */
    public static AudioFocusRequest buildFocusRequest(int focus, AudioAttributes attributes,
                                                      boolean willPauseWhenDucked,
                                                      AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        return new AudioFocusRequest.Builder(focus)
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(willPauseWhenDucked)
                .setOnAudioFocusChangeListener(listener, handler)
                .build();
    }
}
