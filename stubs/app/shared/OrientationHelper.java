// Stand-in for RecyclerView's OrientationHelper (vertical): decorated start and end of a child.
package app.shared;

import android.view.View;

public class OrientationHelper {
  public int totalSpace;

  public int getTotalSpace() {
    return totalSpace;
  }

  public int getDecoratedStart(View view) {
    return view.getTop();
  }

  public int getDecoratedEnd(View view) {
    return view.getBottom();
  }
}
