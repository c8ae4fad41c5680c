/*
 * Forwards map, location and sensor callbacks to the shared method channel as named calls. Marker
 * clicks send the marker's attached object map, the end of a camera move and map load send bare
 * notifications, and successful location fixes send latitude and longitude. Accelerometer and
 * magnetometer readings are cached in the two arrays, and each sensor event recomputes a compass
 * heading from both. The arrays must be set, with at least three elements each, before sensor
 * events arrive.
 */
package app.amap;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

import messaging.MethodChannel;

public final class MapEventHandler implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMapLocationListener, SensorEventListener {

    public MethodChannel channel;
    public AMap map;
    public float[] accelValues;
    public float[] magneticValues;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        MethodChannel channel = this.channel;
        if (channel == null) {
            return false;
        }
        // Markers with no attached object map are not reported.
        Map markerData = (Map) marker.getObject();
        if (markerData == null) {
            return false;
        }
        HashMap map = new HashMap();
        map.put("marker", markerData);
        channel.invokeMethod("flutter_xmfmap/marker/clickedMarker", map, null);
        // Returning false leaves the click unconsumed by this listener, whether or not it was
        // reported.
        return false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.channel.invokeMethod("flutter_xmfmap/mapRegionDidChange", null, null);
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // A failed fix (nonzero error code) carries no position and is not sent.
        if (location.getErrorCode() != 0) {
            return;
        }
        HashMap event = new HashMap();
        HashMap coordinate = new HashMap();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        coordinate.put("latitude", latitude);
        coordinate.put("longitude", longitude);
        event.put("coordinate", coordinate);
        this.channel.invokeMethod("flutter_xmfmap/locationChanged", event, null);
    }

    @Override
    public final void onMapLoaded() {
        this.channel.invokeMethod("flutter_xmfmap/mapViewDidFinishLoad", null, null);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        int type = sensor.getType();
        float[] magneticValues = this.magneticValues;
        float[] accelValues = this.accelValues;
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Only x, y and z are copied, so each reading replaces the previous one from the same
            // sensor while the other sensor's last reading is kept.
            System.arraycopy(sensorEvent.values, 0, accelValues, 0, 3);
        } else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(sensorEvent.values, 0, magneticValues, 0, 3);
        }
        float[] rotationMatrix = new float[9];
        // getRotationMatrix returns false when it cannot build a matrix from the pair, for example
        // in free fall, and then no heading is sent.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues)) {
            float[] orientationAngles = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // Azimuth in radians becomes degrees in the range 0 to 360, for example -90 gives (-90
            // + 360) % 360 = 270 and 45 gives 405 % 360 = 45.
            float heading = ((float) Math.toDegrees(orientationAngles[0]) + 360.0f) % 360.0f;
            HashMap event = new HashMap();
            event.put("heading", Float.valueOf(heading));
            this.channel.invokeMethod("flutter_xmfmap/headingChanged", event, null);
        }
    }
}
