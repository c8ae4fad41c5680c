/*
 * Serves the marker channel: add builds a marker and puts it on the map, update changes one named
 * member of an existing marker, and remove takes a marker off the map. Add needs an id, a position
 * and an icon from an asset name or raw bytes, and takes an optional anchor and rotation. Each
 * marker lives in markers, its icon descriptor in icons, and the marker again in the binding's
 * shared mapObjects, all under the caller's id. Update and remove test whether an id exists
 * through icons and then fetch the marker from markers. Icons are recycled when they are replaced
 * or their marker is removed.
 */
package app.map.handler;

import chatroom.MethodResult;

import compat.MapViewBinding;

import app.push.util.PushUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import channel.MethodCall;

/**
 * Keeps per-id state for one map's markers; an id is added at most once until remove clears it.
 */
public final class MarkerHandler extends BaseMapHandler {
    /**
     * Marker objects returned by the map, keyed by id, used to fetch the marker for update and
     * remove.
     */
    public final HashMap markers;
    /**
     * The current icon descriptor for each marker id, kept so the old one can be recycled on
     * replacement or removal; only non-null descriptors are stored here.
     */
    public final HashMap icons;

    public MarkerHandler(MapViewBinding binding)
    {
        super(binding);
        this.markers = new HashMap();
        this.icons = new HashMap();
    }


    /**
     * Dispatches on the method name; a null call, an empty name or an unknown method replies
     * false.
     */
    @Override
    public final void handle(MethodCall call, MethodResult result) {
        if(call == null)
        {
            result.success(false);
            return;
        }

        String method = call.method;
        if (TextUtils.isEmpty(method))
        {
            result.success(false);
            return;
        }

        boolean isOk = false;
        switch (method)
        {
            case "flutter_xmfmap/marker/add":
            {
                // The arguments must arrive as a map; binding and map are checked before any
                // marker state changes.
                Map params = (Map)call.arguments;
                if (params == null)
                {
                    result.success(false);
                    return;
                }
                MapViewBinding binding = this.binding;
                if (binding == null)
                {
                    result.success(false);
                    return;
                }

                AMap map = this.map;
                if (map == null)
                {
                    result.success(false);
                    return;
                }

                // Without both id and position nothing is added, and the caller gets false from
                // the final reply.
                if (params.containsKey("id") && params.containsKey("position"))
                {
                    String markerId = (params.containsKey("id")) ? (String) params.get("id") : null;
                    if (TextUtils.isEmpty(markerId))
                    {
                        result.success(false);
                        return;
                    }

                    // Duplicates are detected through markers, so an id already on the map is
                    // refused instead of replaced.
                    boolean isHas = this.markers.containsKey(markerId);
                    if (isHas == true)
                    {
                        result.success(false);
                        return;
                    }

                    MarkerOptions markerOptions = new MarkerOptions();

                    String markerIcon = (params.containsKey("icon")) ? (String) params.get("icon") : null;
                    byte[] markerIconData = (params.containsKey("iconData")) ? (byte[]) params.get("iconData") : null;

                    // One icon source is required: a non-empty asset name or non-empty bytes. The
                    // asset name is preferred when both are sent.
                    if (TextUtils.isEmpty(markerIcon) && (markerIconData == null || markerIconData.length <= 0))
                    {
                        result.success(false);
                        return;
                    }

                    // A null position from the parser replies false before any icon is created, so
                    // nothing needs recycling on this path.
                    LatLng position = PushUtils.parseLatLng((Map) params.get("position"));
                    if(position == null)
                    {
                        result.success(false);
                        return;
                    }
                    markerOptions.position(position);
                    BitmapDescriptor markerIconBitMap = null;

                    if (!TextUtils.isEmpty(markerIcon))
                        markerIconBitMap = BitmapDescriptorFactory.fromAsset("flutter_assets/" + markerIcon);
                    else
                    {
                        if (markerIconData == null || markerIconData.length <= 0)
                        {
                            result.success(false);
                            return;
                        }

                        // Unlike ground overlay images, icon bytes are decoded at full size with
                        // no sampling.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(markerIconData, 0, markerIconData.length);
                        if (bitmap == null)
                        {
                            result.success(false);
                            return;
                        }

                        markerIconBitMap = BitmapDescriptorFactory.fromBitmap(bitmap);
                    }

                    if(markerIconBitMap == null)
                    {
                        result.success(false);
                        return;
                    }

                    markerOptions.icon(markerIconBitMap);

                    //将bitmap放入map回收
                    this.icons.put(markerId, markerIconBitMap);

                    // With no centerOffset the anchor defaults to 0.5, 0.5, which centres the icon
                    // on the position. Otherwise x and y are passed to anchor as floats.
                    Map centerOffset = (params.containsKey("centerOffset") && params.get("centerOffset") != null) ? (Map) params.get("centerOffset") : null;
                    if (centerOffset != null)
                    {
                        Double x = (centerOffset.containsKey("x") && centerOffset.get("x") != null) ? (Double) centerOffset.get("x") : null;
                        Double y = (centerOffset.containsKey("y") && centerOffset.get("y") != null) ? (Double) centerOffset.get("y") : null;
                        // An offset missing a coordinate replies false, and the stored icon is dropped.
                        if (x == null || y == null)
                        {
                            this.icons.remove(markerId);
                            markerIconBitMap.recycle();
                            result.success(false);
                            return;
                        }
                        markerOptions.anchor(x.floatValue(), y.floatValue());
                    }
                    else
                    {
                        markerOptions.anchor(0.5f, 0.5f);
                    }

                    // Rotation is applied only for a non-null rotateAngle, converted to float; the
                    // value must be a Double or the cast throws.
                    if (params.get("rotateAngle") != null)
                    {
                        Double rotateAngle = (params.containsKey("rotateAngle")) ? ((params.get("rotateAngle") != null) ? (Double) params.get("rotateAngle") : 0.0) : 0.0;
                        markerOptions.rotateAngle(rotateAngle.floatValue());
                    }

                    //添加
                    Marker marker = map.addMarker(markerOptions);
                    // The full argument map is attached to the marker as its object, where
                    // getObject can later read it.
                    marker.setObject(params);
                    this.markers.put(markerId, marker);

                    HashMap mapObjects = binding.mapObjects;
                    // Registered in the binding's shared mapObjects under the same id as in
                    // markers.
                    mapObjects.put(markerId, marker);

                    isOk = true;
                }
            }
            break;
            case "flutter_xmfmap/marker/update":
            {
                HashMap markers = this.markers;
                if (markers == null)
                {
                    result.success(false);
                    return;
                }

                Map params = (Map)call.arguments;
                if (params == null)
                {
                    result.success(false);
                    return;
                }

                String markerId = (params.containsKey("id")) ? (String) params.get("id") : null;
                if (TextUtils.isEmpty(markerId))
                {
                    result.success(false);
                    return;
                }

                // A successful add leaves the id in both icons and markers, and this check goes
                // through icons before the marker is fetched.
                boolean isHas = this.icons.containsKey(markerId);
                if (isHas == false)
                {
                    result.success(false);
                    return;
                }

                Marker marker = (Marker) markers.get(markerId);
                if(marker == null)
                {
                    result.success(false);
                    return;
                }

                // Each update changes the one member named by member, with the new value in value;
                // a null value replies false for every member.
                String markerMember = (params.containsKey("member")) ? (String) params.get("member") : null;
                if (TextUtils.isEmpty(markerMember))
                {
                    result.success(false);
                    return;
                }

                Object markerValue = params.get("value");
                if (markerValue == null)
                {
                    result.success(false);
                    return;
                }

                switch (markerMember)
                {
                    case "icon":
                    {
                        // The value must be a String asset name here, resolved under
                        // flutter_assets as in add.
                        String icon = (String) markerValue;
                        if (TextUtils.isEmpty(icon))
                        {
                            result.success(false);
                            return;
                        }

                        // The new asset loads before the old icon is recycled, so an asset that
                        // fails to load leaves the current icon in place.
                        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromAsset("flutter_assets/" + icon);
                        if(markerIcon == null)
                        {
                            result.success(false);
                            return;
                        }

                        BitmapDescriptor destroyIcon = (BitmapDescriptor) this.icons.get(markerId);
                        if (destroyIcon != null)
                        {
                            destroyIcon.recycle();
                            this.icons.remove(markerId);
                        }

                        marker.setIcon(markerIcon);
                        this.icons.put(markerId, markerIcon);
                    }
                    break;
                    case "iconData":
                    {
                        // The bytes are decoded before the old icon is recycled, so bytes that do
                        // not decode leave the marker and its stored icon untouched.
                        byte[] iconData = (byte[]) markerValue;
                        if (iconData.length <= 0)
                        {
                            result.success(false);
                            return;
                        }

                        Bitmap bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                        if (bitmap == null)
                        {
                            result.success(false);
                            return;
                        }

                        BitmapDescriptor destroyIcon = (BitmapDescriptor) this.icons.get(markerId);
                        if (destroyIcon != null)
                        {
                            destroyIcon.recycle();
                            this.icons.remove(markerId);
                        }

                        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if(icon == null)
                        {
                            result.success(false);
                            return;
                        }

                        marker.setIcon(icon);
                        this.icons.put(markerId, icon);
                    }
                    break;
                    case "position":
                    {
                        // Moves the marker in place; a value the parser cannot read replies false
                        // and keeps the old position.
                        Map position = (Map) markerValue;
                        LatLng latLng = PushUtils.parseLatLng(position);
                        if (latLng == null)
                        {
                            result.success(false);
                            return;
                        }

                        marker.setPosition(latLng);
                    }
                    break;
                    case "rotateAngle":
                    {
                        Double rotateAngle = (Double) markerValue;
                        // Rotation and anchor changes go through the marker's options: they are
                        // read, one field is changed, and they are applied back with
                        // setMarkerOptions.
                        MarkerOptions options = marker.getOptions();
                        options.rotateAngle(rotateAngle.floatValue());
                        marker.setMarkerOptions(options);
                    }
                    break;
                    case "centerOffset":
                    {
                        Map centerOffset = (Map) markerValue;
                        Double x = (centerOffset.containsKey("x") && centerOffset.get("x") != null) ? (Double) centerOffset.get("x") : null;
                        Double y = (centerOffset.containsKey("y") && centerOffset.get("y") != null) ? (Double) centerOffset.get("y") : null;
                        // Both coordinates are required; a partial offset replies false, and the
                        // options are not touched.
                        if (x == null || y == null)
                        {
                            result.success(false);
                            return;
                        }

                        MarkerOptions options = marker.getOptions();
                        options.anchor(x.floatValue(), y.floatValue());
                        marker.setMarkerOptions(options);
                    }
                    break;
                    default:
                    {

                        // An unknown member replies false at once, so isOk is never set for it.
                        result.success(false);
                        return;
                    }
                }

                // Reached only when the member case finished without returning.
                isOk = true;
            }
            break;
            case "flutter_xmfmap/marker/remove":
            {
                HashMap markers = this.markers;
                if (markers == null)
                {
                    result.success(false);
                    return;
                }

                Map params = (Map)call.arguments;
                if (params == null)
                {
                    result.success(false);
                    return;
                }

                // A missing or null id becomes null, and a null or empty id is refused.
                String id = (params.containsKey("id") && params.get("id") != null) ? (String) params.get("id") : null;
                if (TextUtils.isEmpty(id))
                {
                    result.success(false);
                    return;
                }

                // Presence is tested through icons. A successful add or update leaves a non-null
                // descriptor there for each live marker, and the recycle below relies on that.
                boolean isHasById = this.icons.containsKey(id);
                if (isHasById == false)
                {
                    result.success(false);
                    return;
                }

                Marker marker = (Marker) markers.get(id);
                if(marker == null)
                {
                    result.success(false);
                    return;
                }

                // Removes the marker from the map view, recycles its icon and drops its entries in
                // markers, icons and mapObjects, so the same id can be added again.
                marker.remove();
                markers.remove(id);
                ((BitmapDescriptor) this.icons.remove(id)).recycle();
                this.binding.mapObjects.remove(id);
                isOk = true;
            }
            break;
            default:
                break;
        }
        // This is the single reply for paths that did not return early: true after a completed
        // add, update or remove, and false for an unknown method or for an add lacking id or
        // position.
        result.success(isOk);
    }
}
