// Stand-in for media3's AudioCapabilitiesReceiver: keeps the current capabilities of the audio route.
package e0;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class h_2 {
    public final Context a;
    public Object i;
    public AudioDeviceInfo h;
    public e_2 g;

    public h_2(Context context) {
        this.a = context;
    }

    public void a(e_2 capabilities) {
        if (!capabilities.equals(g)) {
            g = capabilities;
        }
    }
}
