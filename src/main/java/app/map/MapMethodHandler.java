/*
 * Answers plugin method calls against the map, and the type field picks one of two call sets. Type
 * 0 converts a screen point, given in logical pixels as x and y, to latitude and longitude through
 * the map's projection. Any other type reads or sets gesture and display options: each set call
 * takes a Boolean argument and answers true when it is applied, or false when the argument is not
 * a Boolean, and most queries answer the current ui-settings flag. In both sets, a null call or an
 * empty method name answers false.
 */
package app.map;

import chatroom.MethodResult;

import compat.MapViewBinding;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

import channel.MethodCall;

public final class MapMethodHandler extends BaseMethodHandler {
    // 0 handles coordinate conversion, any other value the UI settings.
    public final int type;

    public MapMethodHandler(MapViewBinding pluginBinding, int type) {
        super(pluginBinding);
        this.type = type;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // The map field comes from the base handler, which took it from the binding when the
        // handler was built.
        AMap map = this.map;
        switch (this.type) {
            case 0:
                if (call == null) {
                    result.success(Boolean.FALSE);
                    return;
                }
                String method = call.method;
                if (TextUtils.isEmpty(method)) {
                    result.success(Boolean.FALSE);
                    return;
                } else {
                    // The method name must match this exact spelling as sent by the caller.
                    if (method.equals("flutter_xmfmap/convertCooridinate")) {
                        if (map == null) {
                            // A missing map, missing arguments, or a missing x or y each answer an
                            // error with code "0" and an empty message.
                            result.error("0", "", null);
                            return;
                        }
                        Map coordinateArgs = (Map) call.arguments;
                        if (coordinateArgs == null) {
                            result.error("0", "", null);
                            return;
                        }
                        Double y = null;
                        // A value under x or y that is present but not a Double throws
                        // ClassCastException.
                        Double x = coordinateArgs.containsKey("x") ? (Double) coordinateArgs.get("x") : null;
                        if (coordinateArgs.containsKey("y")) {
                            y = (Double) coordinateArgs.get("y");
                        }
                        if (x == null || y == null) {
                            result.error("0", "", null);
                            return;
                        }
                        DisplayMetrics displayMetrics = this.binding.context.getResources().getDisplayMetrics();
                        // Logical pixels are scaled by density and truncated, for example x 100
                        // and y 50 at density 2.75 give Point(275, 137), since 137.5 truncates to
                        // 137.
                        Point point = new Point((int) (x.doubleValue() * displayMetrics.density), (int) (y.doubleValue() * displayMetrics.density));
                        // The projection maps the pixel point on the map view to the coordinate
                        // shown there.
                        LatLng fromScreenLocation = map.getProjection().fromScreenLocation(point);
                        HashMap coordinate = new HashMap();
                        coordinate.put("latitude", Double.valueOf(fromScreenLocation.latitude));
                        coordinate.put("longitude", Double.valueOf(fromScreenLocation.longitude));
                        result.success(coordinate);
                        return;
                    }
                    return;
                }
            default:
                if (call == null) {
                    result.success(Boolean.FALSE);
                    return;
                }
                String settingMethod = call.method;
                if (TextUtils.isEmpty(settingMethod)) {
                    result.success(Boolean.FALSE);
                    return;
                }
                UiSettings uiSettings = map.getUiSettings();
                Object args = call.arguments;
                // The Boolean check is made once, and every setter below uses it before casting
                // args.
                boolean isBoolean = args instanceof Boolean;
                switch (settingMethod) {
                    // This name controls tilt gestures, not rotation; setRotateEnable handles
                    // rotation.
                    case "flutter_xmfmap/setting/setRotateCameraEnable":
                        if (isBoolean) {
                            uiSettings.setTiltGesturesEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            // A non-Boolean argument answers false and leaves the setting
                            // unchanged.
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isRotateCameraEnabled":
                        result.success(Boolean.valueOf(uiSettings.isTiltGesturesEnabled()));
                        return;
                    case "flutter_xmfmap/setting/isRotateEnabled":
                        result.success(Boolean.valueOf(uiSettings.isRotateGesturesEnabled()));
                        return;
                    case "flutter_xmfmap/setting/setRotateEnable":
                        if (isBoolean) {
                            uiSettings.setRotateGesturesEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/setScrollEnable":
                        if (isBoolean) {
                            uiSettings.setScrollGesturesEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isScrollEnabled":
                        result.success(Boolean.valueOf(uiSettings.isScrollGesturesEnabled()));
                        return;
                    case "flutter_xmfmap/setting/isZoomEnabled":
                        result.success(Boolean.valueOf(uiSettings.isZoomGesturesEnabled()));
                        return;
                    case "flutter_xmfmap/setting/setZoomEnable":
                        if (isBoolean) {
                            uiSettings.setZoomGesturesEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isShowsLabels":
                        result.success(Boolean.FALSE);
                        return;
                    case "flutter_xmfmap/setting/setShowsLabels":
                        if (isBoolean) {
                            // Labels and buildings are switched on the map itself rather than
                            // through the ui settings.
                            map.showMapText(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isShowsBuildings":
                        result.success(Boolean.FALSE);
                        return;
                    case "flutter_xmfmap/setting/setShowsBuildings":
                        if (isBoolean) {
                            map.showBuildings(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isShowsScale":
                        // Scale and compass are ui-settings controls, so their queries read the
                        // live flag.
                        result.success(Boolean.valueOf(uiSettings.isScaleControlsEnabled()));
                        return;
                    case "flutter_xmfmap/setting/setShowsScale":
                        if (isBoolean) {
                            uiSettings.setScaleControlsEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    case "flutter_xmfmap/setting/isShowsCompass":
                        result.success(Boolean.valueOf(uiSettings.isCompassEnabled()));
                        return;
                    case "flutter_xmfmap/setting/setShowsCompass":
                        if (isBoolean) {
                            uiSettings.setCompassEnabled(((Boolean) args).booleanValue());
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
