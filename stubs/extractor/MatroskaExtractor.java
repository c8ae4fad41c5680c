// Stand-in for media3's MatroskaExtractor: the state its element processor reads
// and writes, with the helpers it calls (c/b: in-TrackEntry/in-Cues checks, k: read into scratch,
// m: scale a timecode, n: write sample data, e: commit a sample).
package extractor;

import android.util.SparseArray;

import app.media.extractor.VarintReader;
import media.MediaParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatroskaExtractor {
  public extractor.Outputs d0;
  public final SparseArray<MatroskaTrack> c = new SparseArray<>();
  public final VarintReader b = new VarintReader();
  public final mediautil.ParsableByteArray i = new mediautil.ParsableByteArray(4);
  public final mediautil.ParsableByteArray k = new mediautil.ParsableByteArray(4);
  public final mediautil.ParsableByteArray p = new mediautil.ParsableByteArray(0);
  public MatroskaTrack w;
  public boolean d;
  public boolean x;
  public boolean A;
  public boolean G;
  public boolean S;
  public int y = -1;
  public long z_2 = -1;
  public long s = -1;
  public long r = -1;
  public long t = -9223372036854775807L;
  public long v = -9223372036854775807L;
  public long B = -1;
  public long D;
  public long J;
  public long K;
  public long T;
  public int I;
  public int L;
  public int M;
  public int O;
  public int P;
  public int Q;
  public int R;
  public int[] N;
  public mediautil.LongArray E;
  public mediautil.LongArray F;
  /** Committed samples as {track number, timeUs, flags, size}. */
  public final List<long[]> samples = new ArrayList<>();

  /** assertInTrackEntry. */
  public void c(int id) throws MediaParseException {
    if (w == null) {
      throw MediaParseException.malformed("Element " + id + " must be in a TrackEntry", null);
    }
  }

  /** assertInCues. */
  public void b(int id) throws MediaParseException {
    if (E == null || F == null) {
      throw MediaParseException.malformed("Element " + id + " must be in a Cues", null);
    }
  }

  /** readScratch: makes the scratch array hold at least requiredLength bytes. */
  public void k(extractor.DefaultExtractorInput input, int requiredLength) {
    int limit = i.limit();
    if (limit >= requiredLength) {
      return;
    }
    if (i.a.length < requiredLength) {
      i.a = Arrays.copyOf(i.a, Math.max(i.a.length * 2, requiredLength));
    }
    input.d(i.a, limit, requiredLength - limit, false);
    i.setLimit(requiredLength);
  }

  /** scaleTimecodeToUs. */
  public long m(long unscaledTimecode) throws MediaParseException {
    if (t == -9223372036854775807L) {
      throw MediaParseException.malformed("Can't scale timecode prior to timecodeScale being set.", null);
    }
    return unscaledTimecode * t / 1000;
  }

  /** writeSampleData: here the sample bytes are skipped; returns the sample size. */
  public int n(extractor.DefaultExtractorInput input, MatroskaTrack track, int size, boolean isBlockGroup) {
    input.t(size);
    return size;
  }

  /** commitSampleMetadata. */
  public void e(MatroskaTrack track, long timeUs, int flags, int size, int offset) {
    samples.add(new long[] {track.c, timeUs, flags, size});
  }
}
