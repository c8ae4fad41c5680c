// Stand-in for media3's AudioCapabilitiesReceiver: keeps the current capabilities of the audio route.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class AudioCapabilitiesReceiver {
    public final Context context;
    public Object audioAttributes;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities capabilities;

    public AudioCapabilitiesReceiver(Context context) {
        this.context = context;
    }

    /**
     * Unlike media3, no listener is told of a change and no registered check comes first.
     */
    public void onNewAudioCapabilities(AudioCapabilities newCapabilities) {
        if (!newCapabilities.equals(capabilities)) {
            capabilities = newCapabilities;
        }
    }
}
