// Stand-in for Xiaomi push's client-report event item (obfuscated name): production a, type c,
// code i; category b, action h, label k, source f, sdk version g; time j.
package H3;

public class c_2 extends e_2 {
  public int a;
  public int c;
  public int i;
  public String b;
  public String h;
  public String k;
  public String f;
  public String g;
  public long j;
}
