// Stand-in for androidx RecyclerView's LayoutParams: margins plus the item decoration insets.
package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParamsWithRect extends ViewGroup.MarginLayoutParams {
  public final Rect insets = new Rect();
  /** The adapter position of the view as laid out (what LayoutManager.getPosition reads). */
  public int viewLayoutPosition;

  public LayoutParamsWithRect(int width, int height) {
    super(width, height);
  }

  public int getViewLayoutPosition() {
    return viewLayoutPosition;
  }
}
