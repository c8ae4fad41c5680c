// Stand-in for media3's AudioCapabilities: the encodings the current audio route plays.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import java.util.Arrays;

public final class AudioCapabilities {
    public final int[] encodings;

    public AudioCapabilities(int[] encodings) {
        this.encodings = encodings;
    }

    /** Capabilities for the routed device, or plain PCM when there is none. */
    public static AudioCapabilities getCapabilities(Context context, Object audioAttributes, AudioDeviceInfo routedDevice) {
        if (routedDevice != null && routedDevice.getEncodings().length > 0) {
            return new AudioCapabilities(routedDevice.getEncodings());
        }
        return new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT});
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioCapabilities && Arrays.equals(encodings, ((AudioCapabilities) o).encodings);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encodings);
    }
}
