// Stand-in for Flutter's ViewUtils.ViewVisitor: a test on one view.
package views;

import android.view.View;

public interface ViewPredicate {
  boolean test(View view);
}
