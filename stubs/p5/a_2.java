// Stand-in for the background-service plugin that the "setBGService" call starts (counts the starts).
package p5;

public class a_2 {
  public int starts;

  public void a() {
    starts++;
  }
}
