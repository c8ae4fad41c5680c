/*
 * Starts and stops continuous location for the map plugin, with fixes and compass sensor readings
 * going to the binding's event handler. Begin creates a new high-accuracy location client and
 * registers accelerometer and magnetometer listeners. Stop halts the client, detaches its listener
 * and unregisters the sensors, but keeps the client, so a later begin can destroy it. A begin
 * while a client is already started answers false.
 */
package app.map;

import chatroom.MethodResult;

import compat.MapViewBinding;

import app.amap.MapEventHandler;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import channel.MethodCall;

public final class LocationMethodHandler extends BaseMethodHandler {
    public SensorManager sensorManager;
    public AMapLocationClient locationClient;

    public LocationMethodHandler(MapViewBinding pluginBinding) {
        super(pluginBinding);
    }

    @Override
    public final void stop() {
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.setLocationListener(null);
        }
        if (this.sensorManager != null) {
            // unregisterListener with only the listener removes it from every sensor it was
            // registered for.
            this.sensorManager.unregisterListener(this.binding.eventHandler);
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // A null call or an empty method name answers false.
        if (call == null) {
            result.success(Boolean.FALSE);
            return;
        }
        String method = call.method;
        if (TextUtils.isEmpty(method)) {
            result.success(Boolean.FALSE);
            return;
        }
        if (!method.equals("flutter_xmfmap/stopContinuousLocate")) {
            if (method.equals("flutter_xmfmap/beginContinuousLocate")) {
                MapViewBinding pluginBinding = this.binding;
                AMapLocationClient currentClient = this.locationClient;
                if (currentClient == null || !currentClient.isStarted()) {
                    MapEventHandler mapEventHandler;
                    try {
                        Context context = pluginBinding.context;
                        mapEventHandler = pluginBinding.eventHandler;
                        // The privacy consent flags are set before the client is created.
                        AMapLocationClient.updatePrivacyShow(context, true, true);
                        AMapLocationClient.updatePrivacyAgree(context, true);
                        // A stopped client from an earlier begin is released before it is replaced.
                        if (currentClient != null) {
                            currentClient.onDestroy();
                        }
                        AMapLocationClient client = new AMapLocationClient(context);
                        this.locationClient = client;
                        AMapLocationClientOption option = new AMapLocationClientOption();
                        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
                        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        option.setSensorEnable(true);
                        client.setLocationListener(mapEventHandler);
                        client.setLocationOption(option);
                        client.startLocation();
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        // A failure answers false and then rethrows wrapped, so the sensor
                        // registration below does not run.
                        result.success(Boolean.FALSE);
                        throw new RuntimeException(e);
                    }
                    // Sensors are registered only after the success reply, and both feed the same
                    // handler, which pairs their readings into a heading.
                    SensorManager sensorManager = (SensorManager) pluginBinding.context.getSystemService(Context.SENSOR_SERVICE);
                    this.sensorManager = sensorManager;
                    sensorManager.registerListener(mapEventHandler, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    sensorManager.registerListener(mapEventHandler, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    // A client that is already started makes begin answer false and changes
                    // nothing.
                    result.success(Boolean.FALSE);
                }
            }
        } else {
            // Stop answers true even when no client or sensor manager exists.
            stop();
            result.success(Boolean.TRUE);
        }
    }
}
