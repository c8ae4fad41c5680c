/*
 * Serves the ground overlay channel. An add call checks its id, image source and bounds, builds an
 * image stretched over those bounds and adds it to the map. A remove call takes an overlay off the
 * map by its id. Each added overlay is kept in groundOverlays and also in the binding's shared
 * mapObjects under the same id, and remove drops it from both. Every path that returns normally
 * replies once on the result, with false for rejected input and isOk otherwise.
 */
package app.map.handler;

import chatroom.MethodResult;

import compat.MapViewBinding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.HashMap;
import java.util.Map;

import channel.MethodCall;

/**
 * Holds one map's ground overlays, keyed by the caller's string id; an id can be added again only
 * after a remove has cleared it.
 */
public final class GroundOverlayHandler extends BaseMapHandler {
    public final HashMap groundOverlays;

    public GroundOverlayHandler(MapViewBinding binding) {
        super(binding);
        // This is separate from the inherited overlays map; add and remove read and write only
        // this one.
        this.groundOverlays = new HashMap();
    }

    @Override
    public final void handle(MethodCall call, MethodResult result)
    {
        // A null call or an empty method name replies false before any map access.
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
        // Methods other than add and remove reach the default and reply false through the final
        // reply.
        switch (method)
        {
            case "flutter_xmfmap/ground/add":
            {
                // The arguments must be a map; a value of another type makes the cast throw
                // instead of replying.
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

                // Without both id and bounds this block is skipped, isOk stays false and the
                // caller gets false.
                if (params.containsKey("id") && params.containsKey("bounds"))
                {
                    String groundOverlayId = (params.containsKey("id")) ? (String) params.get("id") : null;
                    if (TextUtils.isEmpty(groundOverlayId))
                    {
                        result.success(false);
                        return;
                    }

                    HashMap groundOverlays = this.groundOverlays;
                    // A duplicate id is refused rather than replacing the overlay already stored
                    // under it.
                    boolean isHas = groundOverlays.containsKey(groundOverlayId);
                    if (isHas == true)
                    {
                        result.success(false);
                        return;
                    }

                    String groundOverlayImage = (params.containsKey("image")) ? (String) params.get("image") : null;
                    byte[] groundOverlayImageData = (params.containsKey("imageData")) ? (byte[]) params.get("imageData") : null;

                    // Opacity defaults to fully opaque when it is absent or null; a present value
                    // must arrive as a Double or the cast throws.
                    double groundOverlayOpacity = (params.containsKey("opacity") && params.get("opacity") != null) ? (Double) params.get("opacity") : 1.0;

                    // At least one image source is required: a non-empty asset name or non-empty
                    // image bytes.
                    if (TextUtils.isEmpty(groundOverlayImage) && (groundOverlayImageData == null || groundOverlayImageData.length <= 0))
                    {
                        result.success(false);
                        return;
                    }

                    Map boundsMap = (Map) params.get("bounds");
                    LatLngBounds bounds = null;

                    // Bounds stay null unless both corners are present with all four coordinates
                    // non-null, and null bounds reply false below.
                    if (boundsMap.containsKey("northeast") && boundsMap.containsKey("southwest"))
                    {
                        HashMap northeast = (HashMap) boundsMap.get("northeast");
                        HashMap southwest = (HashMap) boundsMap.get("southwest");

                        if (northeast != null && southwest != null
                                && northeast.containsKey("latitude")
                                && northeast.containsKey("longitude")
                                && southwest.containsKey("latitude")
                                && southwest.containsKey("longitude"))
                        {

                            Double northeastLat = (Double) northeast.get("latitude");
                            Double northeastLng = (Double) northeast.get("longitude");

                            Double southwestLat = (Double) southwest.get("latitude");
                            Double southwestLng = (Double) southwest.get("longitude");

                            if (northeastLat != null && northeastLng != null && southwestLat != null && southwestLng != null)
                            {
                                LatLng northeastLatLng = new LatLng(northeastLat, northeastLng);
                                LatLng southwestLatLng = new LatLng(southwestLat, southwestLng);

                                // The builder returns the box enclosing both included points, and
                                // that box becomes the overlay's bounds.
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                builder.include(northeastLatLng);
                                builder.include(southwestLatLng);

                                bounds = builder.build();
                            }
                        }
                    }

                    if (bounds == null)
                    {
                        result.success(false);
                        return;
                    }

                    BitmapDescriptor image = null;
                    // An asset name wins over image bytes when both are given; the bytes are
                    // decoded only when the name is empty.
                    if (TextUtils.isEmpty(groundOverlayImage))
                    {
                        if (groundOverlayImageData == null || groundOverlayImageData.length <= 0)
                        {
                            result.success(false);
                            return;
                        }
                        //图片处理
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This first pass only reads the image's width and height into options
                        // without allocating pixels, so the sample size can be chosen before the
                        // real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(groundOverlayImageData, 0, groundOverlayImageData.length, options);

                        int sampleSize = 1;
                        int maxHeight = options.outHeight;
                        int maxWidth = options.outWidth;

                        //宽或高超过上限时按 2 倍增大采样率
                        int glMaxSize = 12288;
                        // Doubles sampleSize until both scaled sides fit within glMaxSize. For
                        // example, a 30000 by 10000 image tries 1 (30000), then 2 (15000), then 4
                        // (7500 by 2500) and stops at 4.
                        while (true)
                        {
                            int resizeMaxHeight = maxHeight / sampleSize;
                            int resizeMaxWidth = maxWidth / sampleSize;
                            if (resizeMaxHeight > glMaxSize || resizeMaxWidth > glMaxSize)
                                sampleSize *= 2;
                            else
                                break;
                        }

                        options.inJustDecodeBounds = false;
                        // The second pass decodes for real, with inSampleSize shrinking each side
                        // by that factor so the bitmap stays within the limit.
                        options.inSampleSize = sampleSize;

                        Bitmap bitmap = BitmapFactory.decodeByteArray(groundOverlayImageData, 0, groundOverlayImageData.length, options);
                        // Bytes that do not decode to a bitmap reply false, and nothing is added.
                        if (bitmap == null)
                        {
                            result.success(false);
                            return;
                        }

                        image = BitmapDescriptorFactory.fromBitmap(bitmap);
                    }
                    else
                    {
                        // Asset names are resolved under the flutter_assets folder of the app's
                        // assets.
                        image = BitmapDescriptorFactory.fromAsset("flutter_assets/" + groundOverlayImage);
                    }

                    //添加
                    GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                            .image(image)
                            .positionFromBounds(bounds)
                            .transparency((float) (1.0 - groundOverlayOpacity));

                    // The options above set transparency to one minus opacity, so opacity 0.8
                    // gives transparency 0.2 and the default 1.0 gives 0.
                    GroundOverlay groundOverlay = map.addGroundOverlay(groundOverlayOptions);
                    // The same id keys both groundOverlays, which is used for the duplicate check,
                    // and the binding's shared mapObjects.
                    groundOverlays.put(groundOverlayId, groundOverlay);

                    HashMap mapObjects = binding.mapObjects;
                    mapObjects.put(groundOverlayId, groundOverlay);

                    isOk = true;
                }
            }
            break;
            case "flutter_xmfmap/ground/remove":
            {
                Map params = (Map)call.arguments;
                if (params == null)
                {
                    result.success(false);
                    return;
                }

                // Remove needs only the id; bounds and image arguments are ignored.
                String groundOverlayId = (params.containsKey("id")) ? (String) params.get("id") : null;
                if (TextUtils.isEmpty(groundOverlayId))
                {
                    result.success(false);
                    return;
                }

                // The id is looked up in groundOverlays, where add stores it, and an absent id
                // replies false.
                HashMap overlays = this.groundOverlays;
                boolean isHasByGround = overlays.containsKey(groundOverlayId);
                if(isHasByGround == false)
                {
                    result.success(false);
                    return;
                }

                // An entry whose value is null also replies false, and that entry stays in the
                // map.
                GroundOverlay groundOverlay = (GroundOverlay) overlays.get(groundOverlayId);
                if(groundOverlay == null)
                {
                    result.success(false);
                    return;
                }

                // The overlay is taken off the map view before both registries drop the id, so a
                // later add with the same id succeeds.
                groundOverlay.remove();
                overlays.remove(groundOverlayId);
                binding.mapObjects.remove(groundOverlayId);
                isOk = true;
            }
            break;
            default:
                break;
        }

        // Reached by every path that did not return early; an unknown method, or an add missing id
        // or bounds, replies false here.
        result.success(isOk);
    }
}
