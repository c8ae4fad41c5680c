/*
 * Pairs a callback with a location client for a single reading. Unlike LocationBroadcaster, it
 * hands over the unconverted AMapLocation object.
 */
package app.location;

import kotlin.jvm.functions.Function1;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/* Delivers a single location to the callback, then shuts the client down. */
public final class LocationCallbackListener implements AMapLocationListener {
    public final Function1 callback;
    /**
     * Stopped and destroyed after the first delivered location, so it cannot serve further
     * updates.
     */
    public final AMapLocationClient client;

    public LocationCallbackListener(final Function1 callback, final AMapLocationClient client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void onLocationChanged(final AMapLocation location) {
        // Stopping follows this call, so if the callback throws, the client is left running.
        callback.invoke(location);
        final AMapLocationClient client = this.client;
        client.stopLocation();
        client.onDestroy();
    }
}
