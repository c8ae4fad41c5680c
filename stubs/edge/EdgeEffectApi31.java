// Stand-in for androidx.core's EdgeEffectCompat.Api31Impl.
package edge;

import android.widget.EdgeEffect;

public final class EdgeEffectApi31 {
  private EdgeEffectApi31() {
  }

  public static float getDistance(EdgeEffect edgeEffect) {
    return edgeEffect.getDistance();
  }

  /**
   * Unlike androidx, this stub has no catch that falls back to onPull and returns 0.
   */
  public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    return edgeEffect.onPullDistance(deltaDistance, displacement);
  }
}
