// Stand-in for androidx RecyclerView's ViewBoundsCheck.Callback.
package layout;

import android.view.View;

public interface ViewCallback {
  View getChildAt(int index);

  int getPaddingStart();

  int getEndAfterPadding();

  int getViewStart(View view);

  int getViewEnd(View view);
}
