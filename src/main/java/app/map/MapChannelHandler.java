/*
 * Handles map method calls from a channel by reading or moving the camera of the AMap held in the
 * inherited map field. Each call is routed by its method name. Arguments come as nested maps with
 * keys such as camera, position, visibleMapBounds and insets, and numbers are expected as Double,
 * except animateDurationMs and the map type, which are Integer. Most branches reply TRUE on
 * success, and FALSE on null input, missing keys or no attached map. getCamera replies with a
 * camera map or null. Inset values in dp are converted to pixels using the binding's context.
 */
package app.map;

import android.text.TextUtils;

import chatroom.MethodResult;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import compat.MapViewBinding;

import java.util.HashMap;
import java.util.Map;

import channel.MethodCall;

import util.DisplayUtils;

public final class MapChannelHandler extends BaseMethodHandler {
    /**
     * The binding and map fields used below are inherited from the base handler.
     */
    public MapChannelHandler(MapViewBinding pluginBinding) {
        super(pluginBinding);
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult callback) {
        // A null call or an empty method name is answered with FALSE instead of throwing.
        if (methodCall == null) {
            callback.success(Boolean.FALSE);
            return;
        }
        String method = methodCall.method;
        if (TextUtils.isEmpty(method)) {
            callback.success(Boolean.FALSE);
            return;
        }
        // The map is read once so every branch sees the same reference, and each branch checks it
        // for null before use.
        AMap aMap = this.map;
        Object arguments = methodCall.arguments;
        // Unknown method names reach the default branch and get no reply at all.
        switch (method) {
            case "flutter_xmfmap/setCamera":
                // The cast throws ClassCastException if arguments is not a Map; null arguments
                // pass the cast and are answered with FALSE below.
                Map cameraArgs = (Map) arguments;
                if (cameraArgs != null && aMap != null) {
                    if (cameraArgs.containsKey("camera")) {
                        // Starting from the current camera keeps every field the caller leaves
                        // out; e.g. a camera map holding only zoomLevel 15.0 keeps the target,
                        // bearing and tilt and changes only the zoom to 15.
                        CameraPosition cameraPosition = aMap.getCameraPosition();
                        // Once the camera key is present, its value must be a non-null Map,
                        // because it is read directly.
                        Map camera = (Map) cameraArgs.get("camera");
                        Boolean animated = Boolean.FALSE;
                        // animated defaults to FALSE when absent; when present it must be a
                        // Boolean.
                        if (cameraArgs.get("animated") != null) {
                            animated = (Boolean) cameraArgs.get("animated");
                        }
                        LatLng target = cameraPosition.target;
                        // When position is given, both latitude and longitude must be non-null
                        // Doubles, since they are unboxed without checks.
                        if (camera.get("position") != null) {
                            Map position = (Map) camera.get("position");
                            Double latitude = (Double) position.get("latitude");
                            Double longitude = (Double) position.get("longitude");
                            target = new LatLng(latitude.doubleValue(), longitude.doubleValue());
                        }
                        float zoom = cameraPosition.zoom;
                        if (camera.get("zoomLevel") != null) {
                            // zoomLevel must arrive as a Double and is narrowed to float for
                            // CameraPosition.
                            zoom = ((Double) camera.get("zoomLevel")).floatValue();
                        }
                        float bearing = cameraPosition.bearing;
                        if (camera.get("rotationDegree") != null) {
                            // rotationDegree becomes the camera bearing.
                            bearing = ((Double) camera.get("rotationDegree")).floatValue();
                        }
                        float tilt = cameraPosition.tilt;
                        if (camera.get("cameraDegree") != null) {
                            // cameraDegree becomes the camera tilt.
                            tilt = ((Double) camera.get("cameraDegree")).floatValue();
                        }
                        // The CameraPosition constructor takes tilt before bearing, which is the
                        // reverse of the order in which they were read above.
                        CameraUpdate newCameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(target, zoom, tilt, bearing));
                        // animateCamera moves smoothly and moveCamera jumps. In both cases TRUE is
                        // replied as soon as the update is issued, not when the move ends.
                        if (animated.booleanValue()) {
                            aMap.animateCamera(newCameraPosition);
                        } else {
                            aMap.moveCamera(newCameraPosition);
                        }
                        callback.success(Boolean.TRUE);
                        break;
                    } else {
                        // Arguments without a camera key are answered with FALSE.
                        callback.success(Boolean.FALSE);
                        break;
                    }
                } else {
                    callback.success(Boolean.FALSE);
                    return;
                }
            case "flutter_xmfmap/setVisibleMapBoundsWithPadding":
                Map boundsArgs = (Map) arguments;
                if (boundsArgs != null && aMap != null) {
                    // Both visibleMapBounds and insets are required keys, while animated is
                    // optional.
                    if (!boundsArgs.containsKey("visibleMapBounds") || !boundsArgs.containsKey("insets")) {
                        callback.success(Boolean.FALSE);
                        return;
                    }
                    Map bounds = (Map) boundsArgs.get("visibleMapBounds");
                    Map insets = (Map) boundsArgs.get("insets");
                    // equals is used rather than a cast, so a missing or non-Boolean animated
                    // value counts as false.
                    boolean animated = Boolean.TRUE.equals(boundsArgs.get("animated"));
                    if (bounds != null && insets != null) {
                        LatLngBounds latLngBounds = null;
                        if (bounds.containsKey("northeast") && bounds.containsKey("southwest")) {
                            // The corners are cast to HashMap rather than Map, so the channel must
                            // deliver HashMap instances here.
                            HashMap northeast = (HashMap) bounds.get("northeast");
                            HashMap southwest = (HashMap) bounds.get("southwest");
                            // Each corner needs both coordinates. Any missing key or null value
                            // leaves latLngBounds null, and the call then replies FALSE.
                            if (northeast != null && southwest != null && northeast.containsKey("latitude") && northeast.containsKey("longitude") && southwest.containsKey("latitude") && southwest.containsKey("longitude")) {
                                Double northLatitude = (Double) northeast.get("latitude");
                                Double eastLongitude = (Double) northeast.get("longitude");
                                Double southLatitude = (Double) southwest.get("latitude");
                                Double westLongitude = (Double) southwest.get("longitude");
                                if (northLatitude != null && eastLongitude != null && southLatitude != null && westLongitude != null) {
                                    LatLng northeastLatLng = new LatLng(northLatitude.doubleValue(), eastLongitude.doubleValue());
                                    LatLng southwestLatLng = new LatLng(southLatitude.doubleValue(), westLongitude.doubleValue());
                                    // The builder forms the bounds that contain both included
                                    // points; e.g. northeast (40.0, 117.0) and southwest (39.0,
                                    // 116.0) give a box one degree tall and one degree wide.
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    builder.include(northeastLatLng);
                                    builder.include(southwestLatLng);
                                    latLngBounds = builder.build();
                                }
                            }
                        }
                        if (latLngBounds == null) {
                            callback.success(Boolean.FALSE);
                            return;
                        }
                        // Each missing inset defaults to 0. intValue truncates toward zero, so
                        // 12.7 dp becomes 12 before the pixel conversion.
                        Double left = (Double) insets.get("left");
                        if (left == null) {
                            left = Double.valueOf(0.0d);
                        }
                        int leftInset = left.intValue();
                        Double top = (Double) insets.get("top");
                        if (top == null) {
                            top = Double.valueOf(0.0d);
                        }
                        int topInset = top.intValue();
                        Double right = (Double) insets.get("right");
                        if (right == null) {
                            right = Double.valueOf(0.0d);
                        }
                        int rightInset = right.intValue();
                        Double bottom = (Double) insets.get("bottom");
                        if (bottom == null) {
                            bottom = Double.valueOf(0.0d);
                        }
                        int bottomInset = bottom.intValue();
                        // The binding supplies the context that dpToPx uses to scale the dp insets
                        // to the screen density.
                        MapViewBinding pluginBinding = this.binding;
                        // Padding order expected by the map: left, right, top, bottom.
                        CameraUpdate newLatLngBoundsRect = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, DisplayUtils.dpToPx(pluginBinding.context, leftInset), DisplayUtils.dpToPx(pluginBinding.context, rightInset), DisplayUtils.dpToPx(pluginBinding.context, topInset), DisplayUtils.dpToPx(pluginBinding.context, bottomInset));
                        // As with setCamera, TRUE is replied once the update is issued.
                        if (animated) {
                            aMap.animateCamera(newLatLngBoundsRect);
                        } else {
                            aMap.moveCamera(newLatLngBoundsRect);
                        }
                        callback.success(Boolean.TRUE);
                        break;
                    } else {
                        callback.success(Boolean.FALSE);
                        return;
                    }
                } else {
                    callback.success(Boolean.FALSE);
                    return;
                }
            case "flutter_xmfmap/getCamera":
                // The reply uses the same keys that setCamera reads, so a result can be passed
                // back to it. With no map attached there is no camera, and the reply is null.
                if (aMap == null) {
                    callback.success(null);
                    return;
                }
                CameraPosition currentPosition = aMap.getCameraPosition();
                HashMap positionResult = new HashMap();
                positionResult.put("latitude", Double.valueOf(currentPosition.target.latitude));
                positionResult.put("longitude", Double.valueOf(currentPosition.target.longitude));
                HashMap cameraResult = new HashMap();
                cameraResult.put("position", positionResult);
                // Zoom, bearing and tilt are boxed as Float from the CameraPosition fields, under
                // the keys that setCamera reads.
                cameraResult.put("zoomLevel", Float.valueOf(currentPosition.zoom));
                cameraResult.put("rotationDegree", Float.valueOf(currentPosition.bearing));
                cameraResult.put("cameraDegree", Float.valueOf(currentPosition.tilt));
                callback.success(cameraResult);
                return;
            case "flutter_xmfmap/setCenterCoordinate":
                Map centerArgs = (Map) arguments;
                if (centerArgs != null && aMap != null) {
                    // Both keys must be present even for a non-animated move, though the duration
                    // is used only when animating; the duration key may still hold null.
                    if (!centerArgs.containsKey("coordinate") || !centerArgs.containsKey("animateDurationMs")) {
                        callback.success(Boolean.FALSE);
                        return;
                    }
                    Map coordinate = (Map) centerArgs.get("coordinate");
                    // animateDurationMs must be an Integer or null.
                    Integer duration = (Integer) centerArgs.get("animateDurationMs");
                    boolean animated = Boolean.TRUE.equals(centerArgs.get("animated"));
                    // zoomLevel is optional. When given, it is truncated to an int and applied
                    // before the centre moves; e.g. 14.8 zooms to 14.
                    Double zoomLevel = (Double) centerArgs.get("zoomLevel");
                    boolean success = false;
                    // A null coordinate value returns without any reply to the callback.
                    if (coordinate != null) {
                        if (zoomLevel != null) {
                            // The zoom step always uses moveCamera, so it jumps even when animated
                            // is true.
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel.intValue()));
                        }
                        if (!animated) {
                            // If either coordinate key is missing or null, success stays false and
                            // FALSE is replied, but the zoom step above has already been applied.
                            if (coordinate.containsKey("latitude") && coordinate.containsKey("longitude")) {
                                Double latitude = (Double) coordinate.get("latitude");
                                Double longitude = (Double) coordinate.get("longitude");
                                if (latitude != null && longitude != null) {
                                    CameraUpdate newLatLng = CameraUpdateFactory.newLatLng(new LatLng(latitude.doubleValue(), longitude.doubleValue()));
                                    aMap.moveCamera(newLatLng);
                                    success = true;
                                }
                            }
                            callback.success(Boolean.valueOf(success));
                            break;
                        } else {
                            if (coordinate.containsKey("latitude") && coordinate.containsKey("longitude")) {
                                Double latitude = (Double) coordinate.get("latitude");
                                Double longitude = (Double) coordinate.get("longitude");
                                if (latitude != null && longitude != null) {
                                    CameraUpdate newLatLng = CameraUpdateFactory.newLatLng(new LatLng(latitude.doubleValue(), longitude.doubleValue()));
                                    // A duration key holding null falls back to a 300 ms
                                    // animation.
                                    if (duration == null) {
                                        duration = 300;
                                    }
                                    // The reply is sent right after animateCamera is called and
                                    // does not wait for the callback passed to it.
                                    aMap.animateCamera(newLatLng, duration.intValue(), new NoOpCancelableCallback());
                                    success = true;
                                }
                            }
                            callback.success(Boolean.valueOf(success));
                            break;
                        }
                    } else {
                        return;
                    }
                } else {
                    callback.success(Boolean.FALSE);
                    return;
                }
            case "flutter_xmfmap/setType":
                // The argument must be an Integer map type; no reply is sent, and nothing is set
                // while no map is attached.
                if (aMap != null) {
                    aMap.setMapType(((Integer) arguments).intValue());
                }
                return;
            default:
                return;
        }
    }
}
