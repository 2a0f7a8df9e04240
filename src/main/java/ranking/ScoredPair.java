/*
 * Holds two ZXing result points with the transition count between them; toString joins the three
 * values with slashes.
 */
package ranking;

import com.google.zxing.ResultPoint;

public final class ScoredPair {
  public final ResultPoint from, to;
  public final int transitions;

  public ScoredPair(ResultPoint f, ResultPoint s, int m) {
    this.from = f;
    this.to = s;
    this.transitions = m;
  }

  @Override
  public String toString() {
    return this.from + "/" + this.to + "/" + this.transitions;
  }
}
