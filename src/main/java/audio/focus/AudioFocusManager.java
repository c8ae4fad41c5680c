/*
 * Thin static pass-throughs to AudioManager that request or abandon focus with a prebuilt
 * AudioFocusRequest and return AudioManager's result code unchanged.
 */
package audio.focus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusManager {
    public static int abandonFocus(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }

    public static int requestFocus(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }
}
