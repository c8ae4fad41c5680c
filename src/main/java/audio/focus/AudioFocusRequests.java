package audio.focus;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

public abstract class AudioFocusRequests {
    /**
     * AudioFocusRequest exists only from API 26. Focus-change callbacks are delivered on the given
     * handler. Null attributes leave the builder's default attributes in place.
     */
    public static AudioFocusRequest buildFocusRequest(int focus, AudioAttributes attributes,
                                                      boolean willPauseWhenDucked,
                                                      AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focus);
        if (attributes != null) {
            builder.setAudioAttributes(attributes);
        }
        return builder
                .setWillPauseWhenDucked(willPauseWhenDucked)
                .setOnAudioFocusChangeListener(listener, handler)
                .build();
    }
}
