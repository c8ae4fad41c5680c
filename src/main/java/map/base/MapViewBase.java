package map.base;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;

/**
 * Base of the map-view holders: a subclass returns the views it holds, and null stands for a view
 * it does not hold.
 */
public class MapViewBase {
    public MapViewBase(int kind) {
    }

    public MapView getMapView() {
        return null;
    }

    public TextureMapView getTextureMapView() {
        return null;
    }

    public AMap getMap() {
        return null;
    }
}
