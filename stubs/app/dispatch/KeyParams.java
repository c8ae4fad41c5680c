// Stand-in for the AGConnect key-building parameters (three components, salt, lengths, algorithm).
package app.dispatch;

public class KeyParams {
  public Object firstComponent;
  public Object secondComponent;
  public Object thirdComponent;
  public Object salt;
  public int keyLength;
  public int iterationCount;
  public Object algorithm;
}
