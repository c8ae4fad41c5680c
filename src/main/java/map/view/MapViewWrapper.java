/*
 * Wraps one AMap view, chosen by type, in a MapViewBase subclass. The constructor creates either a
 * TextureMapView or a MapView and calls onCreate on it right away. The getters then cast the
 * single stored view back according to the same type.
 */
package map.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;

import map.base.MapViewBase;

public final class MapViewWrapper extends MapViewBase {
    public final int type;

    public final FrameLayout view;

    public MapViewWrapper(Context context, int type) {
        super(0);

        this.type = type;
        switch (type) {
            case 1:
                TextureMapView tmv = new TextureMapView(context);
                this.view = tmv;
                // onCreate runs with a null Bundle, so the map starts with no restored state.
                tmv.onCreate(null);
                break;
            default:
                MapView mv = new MapView(context);
                this.view = mv;
                mv.onCreate(null);
                break;
        }
    }

    @Override
    public MapView getMapView() {
        // Only type 0 returns its own view here; other types defer to MapViewBase, and type 1
        // exposes its view through getTextureMapView instead.
        switch (this.type) {
            case 0:
                return (MapView)this.view;
            default:
                return super.getMapView();
        }
    }

    @Override
    public TextureMapView getTextureMapView() {
        // Type 1 is the only type that returns its own view as a TextureMapView; the rest defer to
        // the base class.
        switch (this.type) {
            case 1:
                return (TextureMapView)this.view;
            default:
                return super.getTextureMapView();
        }
    }

    @Override
    public final AMap getMap() {
        // Type 1 holds a TextureMapView, and every other type a MapView, as built above.
        switch (this.type) {
            default:
                MapView mv = (MapView)this.view;
                return mv != null ? mv.getMap() : null;
            case 1:
                TextureMapView tmv = (TextureMapView)this.view;
                return tmv != null ? tmv.getMap() : null;
        }
    }
}
