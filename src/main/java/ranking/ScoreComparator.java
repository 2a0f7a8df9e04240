/*
 * Orders ScoredPair objects ascending by their transitions count, subtracting one pair's count
 * from the other's.
 */
package ranking;

import java.io.Serializable;
import java.util.Comparator;

public final class ScoreComparator implements Serializable, Comparator {

  @Override
  public int compare(Object found, Object compareto) {
    return ((ScoredPair) found).transitions - ((ScoredPair) compareto).transitions;
  }
}
