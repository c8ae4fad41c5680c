// Stand-in for the IM plugin's pending message query (obfuscated name): b is the Flutter result.
package app.bridge;

public class q0_2 {
  public Object b;

  public q0_2(Object result) {
    this.b = result;
  }
}
