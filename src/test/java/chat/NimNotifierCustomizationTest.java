/*
 * Checks the notifier customization built with a null argument: the notify text joins sender and
 * content as "Ann: hi", the revoke tip names the revoker, and no category is given.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

public class NimNotifierCustomizationTest {
  @Test
  public void textsComeFromTheTasksAndCategoryIsNull() {
    NimNotifierCustomization customization = new NimNotifierCustomization(null);
    IMMessage message = new IMMessage("a1", "hi");
    assertEquals("Ann: hi", customization.makeNotifyContent("Ann", message));
    assertEquals("Bob recalled a message", customization.makeRevokeMsgTip("Bob", message));
    assertNull(customization.makeCategory(message));
  }
}
