/*
 * Checks that a new extras object starts empty and that copying takes a snapshot, so later changes
 * to the source leave the copy unchanged.
 */
package app.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultExtrasTest {
  @Test
  public void copiesTheGivenExtras() {
    assertTrue(new DefaultExtras().values.isEmpty());
    DefaultExtras source = new DefaultExtras();
    source.values.put("k", "v");
    DefaultExtras copy = new DefaultExtras(source);
    source.values.put("k", "changed");
    assertEquals("v", copy.values.get("k"));
  }
}
