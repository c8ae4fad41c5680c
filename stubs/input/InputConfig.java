// Stand-in for Flutter's TextInputPlugin.InputTarget: who receives text input (1 none, 2 framework client, 3/4 platform view).
package input;

public class InputConfig {
  public final int type;
  public final int id;
  public final int flags;

  public InputConfig(int type, int id, int flags) {
    this.type = type;
    this.id = id;
    this.flags = flags;
  }
}
