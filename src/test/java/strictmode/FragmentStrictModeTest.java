/*
 * Checks that FragmentStrictMode falls back to StrictModePolicy.DEFAULT both for a child fragment
 * whose parent has a manager and for null. It then checks that logViolation writes under the
 * FragmentManager tag only once that tag is loggable at level 3 (DEBUG), logging the violation
 * itself as the throwable.
 */
package strictmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentStrictModeTest {
  @Test
  public void everyFragmentGetsTheDefaultPolicyAndViolationsAreLoggedWhenLoggable() {
    Fragment parent = new Fragment();
    parent.mFragmentManager = new FragmentManager();
    Fragment child = new Fragment();
    child.mParentFragment = parent;
    assertSame(StrictModePolicy.DEFAULT, FragmentStrictMode.getPolicy(child));
    assertSame(StrictModePolicy.DEFAULT, FragmentStrictMode.getPolicy(null));

    // Before the tag is made loggable, a violation must leave no log entry.
    FragmentStrictMode.logViolation(new ReuseViolation(child, "reused"));
    assertTrue(ShadowLog.getLogsForTag("FragmentManager").isEmpty());
    ShadowLog.setLoggable("FragmentManager", 3);
    FragmentViolation violation = new WrongContainerViolation(child, "wrong");
    FragmentStrictMode.logViolation(violation);
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("FragmentManager").get(0);
    // The log text names the class of the fragment in violation.
    assertEquals("StrictMode violation in androidx.fragment.app.Fragment", item.msg);
    assertSame(violation, item.throwable);
  }
}
