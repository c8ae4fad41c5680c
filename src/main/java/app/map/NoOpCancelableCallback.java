package app.map;

import com.amap.api.maps.AMap;

/**
 * Camera-animation callback that ignores both cancel and finish.
 */
public final class NoOpCancelableCallback implements AMap.CancelableCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
