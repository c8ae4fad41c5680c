// Stand-in for Xiaomi push's manifest check rule: the expected exported flag and required permission.
package app.push.util;

public class ComponentRule {
  public final boolean exported;
  public final String permission;

  public ComponentRule(boolean exported, String permission) {
    this.exported = exported;
    this.permission = permission;
  }
}
