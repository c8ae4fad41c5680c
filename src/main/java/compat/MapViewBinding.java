package compat;

import android.content.Context;

import app.amap.MapEventHandler;
import app.map.LocationMethodHandler;
import app.map.MapChannelHandler;
import app.map.MapMethodHandler;
import app.map.handler.GroundOverlayHandler;
import app.map.handler.MarkerHandler;

import channel.MethodCall;
import chatroom.MethodResult;

import com.amap.api.maps.AMap;

import java.util.HashMap;

import messaging.BinaryMessenger;
import messaging.MethodCallHandler;
import messaging.MethodChannel;

/**
 * One map view's binding: its map, context and objects, the event handler that reports to Dart,
 * the view's method channel, and the handlers the channel's calls are routed to by name.
 */
public final class MapViewBinding implements MethodCallHandler {
    /** The view's method channel is this prefix followed by the platform view id. */
    public static final String CHANNEL_PREFIX = "flutter_xmfmap/view_";

    public final Context context;
    public final AMap map;
    public final HashMap mapObjects = new HashMap();
    public final MapEventHandler eventHandler = new MapEventHandler();
    public final MethodChannel channel;

    private final MapMethodHandler convertHandler;
    private final MapMethodHandler settingHandler;
    private final MapChannelHandler cameraHandler;
    private final LocationMethodHandler locationHandler;
    private final MarkerHandler markerHandler;
    private final GroundOverlayHandler groundHandler;

    /**
     * The map is set before the handlers are built, since each copies it when constructed.
     */
    public MapViewBinding(Context context, AMap map, BinaryMessenger messenger, int viewId) {
        this.context = context;
        this.map = map;
        this.channel = new MethodChannel(messenger, CHANNEL_PREFIX + viewId);
        eventHandler.channel = channel;
        eventHandler.map = map;
        eventHandler.accelValues = new float[3];
        eventHandler.magneticValues = new float[3];
        if (map != null) {
            map.setOnMarkerClickListener(eventHandler);
            map.setOnCameraChangeListener(eventHandler);
            map.setOnMapLoadedListener(eventHandler);
        }
        convertHandler = new MapMethodHandler(this, 0);
        settingHandler = new MapMethodHandler(this, 1);
        cameraHandler = new MapChannelHandler(this);
        locationHandler = new LocationMethodHandler(this);
        markerHandler = new MarkerHandler(this);
        groundHandler = new GroundOverlayHandler(this);
        channel.setMethodCallHandler(this);
    }

    /**
     * Hands the call to the one handler that owns its name; a name no handler owns is answered as
     * not implemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "flutter_xmfmap/convertCooridinate":
                convertHandler.onMethodCall(call, result);
                return;
            case "flutter_xmfmap/setting/setRotateCameraEnable":
            case "flutter_xmfmap/setting/isRotateCameraEnabled":
            case "flutter_xmfmap/setting/setRotateEnable":
            case "flutter_xmfmap/setting/isRotateEnabled":
            case "flutter_xmfmap/setting/setScrollEnable":
            case "flutter_xmfmap/setting/isScrollEnabled":
            case "flutter_xmfmap/setting/setZoomEnable":
            case "flutter_xmfmap/setting/isZoomEnabled":
            case "flutter_xmfmap/setting/setShowsLabels":
            case "flutter_xmfmap/setting/isShowsLabels":
            case "flutter_xmfmap/setting/setShowsBuildings":
            case "flutter_xmfmap/setting/isShowsBuildings":
            case "flutter_xmfmap/setting/setShowsScale":
            case "flutter_xmfmap/setting/isShowsScale":
            case "flutter_xmfmap/setting/setShowsCompass":
            case "flutter_xmfmap/setting/isShowsCompass":
                settingHandler.onMethodCall(call, result);
                return;
            case "flutter_xmfmap/setCamera":
            case "flutter_xmfmap/getCamera":
            case "flutter_xmfmap/setVisibleMapBoundsWithPadding":
            case "flutter_xmfmap/setCenterCoordinate":
            case "flutter_xmfmap/setType":
                cameraHandler.onMethodCall(call, result);
                return;
            case "flutter_xmfmap/beginContinuousLocate":
            case "flutter_xmfmap/stopContinuousLocate":
                locationHandler.onMethodCall(call, result);
                return;
            case "flutter_xmfmap/marker/add":
            case "flutter_xmfmap/marker/update":
            case "flutter_xmfmap/marker/remove":
                markerHandler.handle(call, result);
                return;
            case "flutter_xmfmap/ground/add":
            case "flutter_xmfmap/ground/remove":
                groundHandler.handle(call, result);
                return;
            default:
                result.notImplemented();
        }
    }

    /**
     * Detaches the channel and stops the handlers (continuous location and the sensors).
     */
    public void dispose() {
        channel.setMethodCallHandler(null);
        convertHandler.stop();
        settingHandler.stop();
        cameraHandler.stop();
        locationHandler.stop();
    }
}
