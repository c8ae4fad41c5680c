/*
 * Checks the exception's message wording for a required API level, here 26.
 */
package compat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiRequirementExceptionTest {
  @Test
  public void namesTheRequiredLevel() {
    assertEquals("Requires API level 26", new ApiRequirementException(26).getMessage());
  }
}
