// Stand-in for media3's Extractor interface (sniff f, read h, init i, release, seek a).
package A0;

public interface q_2 {
  boolean f(r_2 input);

  int h(r_2 input, u_2 positionHolder);

  void i(s_2 output);

  void release();

  void a(long position, long timeUs);
}
