// Stand-in for media3's AudioCapabilities: the encodings the current audio route plays.
package e0;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import java.util.Arrays;

public final class e_2 {
    public final int[] encodings;

    public e_2(int[] encodings) {
        this.encodings = encodings;
    }

    /** Capabilities for the routed device, or plain PCM when there is none. */
    public static e_2 b(Context context, Object audioAttributes, AudioDeviceInfo routedDevice) {
        if (routedDevice != null && routedDevice.getEncodings().length > 0) {
            return new e_2(routedDevice.getEncodings());
        }
        return new e_2(new int[] {AudioFormat.ENCODING_PCM_16BIT});
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && Arrays.equals(encodings, ((e_2) o).encodings);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encodings);
    }
}
