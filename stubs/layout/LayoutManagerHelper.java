// Stand-in for androidx RecyclerView's LayoutManager: size, padding and children.
package layout;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManagerHelper {
  public final ViewGroup parent;
  public int width;
  public int height;

  public LayoutManagerHelper(ViewGroup parent) {
    this.parent = parent;
  }

  public int getPaddingLeft() {
    return parent.getPaddingLeft();
  }

  public int getPaddingRight() {
    return parent.getPaddingRight();
  }

  public int getChildCount() {
    // Counts every child of the parent; RecyclerView's LayoutManager leaves hidden children out.
    return parent.getChildCount();
  }

  public int getPaddingTop() {
    return parent.getPaddingTop();
  }

  public int getPaddingBottom() {
    return parent.getPaddingBottom();
  }

  public View getChildAt(int index) {
    return parent.getChildAt(index);
  }
}
