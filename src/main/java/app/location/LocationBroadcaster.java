/*
 * Turns each location update into a map of converted coordinates and units, then passes that
 * single map to the callbacks held in LocationService.listeners.
 */
package app.location;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.LinkedHashMap;
import java.util.Map;

/* Converts each location update into a map and hands it to every registered listener. */
public final class LocationBroadcaster implements AMapLocationListener {
    @Override
    public final void onLocationChanged(final AMapLocation location) {
        // gcjToWgs84 returns a pair whose first element becomes latitude and whose second becomes
        // longitude.
        final Pair pair = app.push.util.SdkHelpers.gcjToWgs84(location.getLatitude(), location.getLongitude());
        // Keys keep the order they are written in. One map instance goes to every listener, so a
        // change made by one listener is seen by those after it.
        final Map<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("errorCode", location.getErrorCode());
        linkedHashMap.put("errorInfo", location.getErrorInfo());
        linkedHashMap.put("altitude", location.getAltitude());
        linkedHashMap.put("longitude", pair.getSecond());
        linkedHashMap.put("latitude", pair.getFirst());
        // m/s to km/h
        linkedHashMap.put("speed", location.getSpeed() * 3.6d);
        linkedHashMap.put("accuracy", location.getAccuracy());
        // milliseconds to seconds
        linkedHashMap.put("time", (long) (((double) location.getTime()) / 1000.0d));
        // Listeners must not be added or removed while this loop runs, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        for (final Function1 listener : LocationService.listeners) {
            listener.invoke(linkedHashMap);
        }
    }
}
