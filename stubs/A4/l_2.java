// Stand-in for a plugin's event-stream holder (obfuscated name; the plugin is unclear): a is the
// sink Dart listens with, b() sends the current state when someone listens.
package A4;

public class l_2 {
  public p4.i_2 a;
  public Object state;
  public int updates;

  public void b() {
    updates++;
    if (a != null) {
      a.success(state);
    }
  }
}
