// Stand-in for media3's MediaPeriodId: a period uid and, for an ad, its ad group.
package source;

import java.util.Objects;

public class PeriodId {
  public final Object uid;
  public final int adGroupIndex;

  public PeriodId(Object uid) {
    this(uid, -1);
  }

  public PeriodId(Object uid, int adGroupIndex) {
    this.uid = uid;
    this.adGroupIndex = adGroupIndex;
  }

  public boolean isAd() {
    return adGroupIndex != -1;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PeriodId && Objects.equals(uid, ((PeriodId) o).uid)
        && adGroupIndex == ((PeriodId) o).adGroupIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid, adGroupIndex);
  }
}
