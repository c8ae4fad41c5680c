// Stand-in for media3's MatroskaExtractor.Track: the fields the element
// processor sets (codec b, number c, type d, default duration e, audio P/Q/R, video m-D, ...).
package extractor;

public class MatroskaTrack {
  public String b;
  public int c;
  public int d;
  public int e;
  public int f;
  public int g;
  public boolean h;
  public byte[] i;
  public extractor.CryptoData j;
  public byte[] k;
  public int m;
  public int n;
  public int o;
  public int p;
  public int q;
  public int r;
  public int s;
  public float t;
  public float u;
  public float v;
  public byte[] w;
  public int x;
  public boolean y;
  public int z;
  public int A;
  public int B;
  public int C;
  public int D;
  public float E;
  public float F;
  public float G;
  public float H;
  public float I;
  public float J;
  public float K;
  public float L;
  public float M;
  public float N;
  public byte[] O;
  public int P;
  public int Q;
  public int R;
  public long S;
  public long T;
  public boolean V_3;
  public boolean W;
  public String X;
}
