package ranking;

import model.Item;

/**
 * Immutable scored pair of items. toString gives "first/second/score".
 */
public final class ScoredPair {
  public final Item first, second;
  public final int score;

  public ScoredPair(Item f, Item s, int m) {
    this.first = f;
    this.second = s;
    this.score = m;
  }

  @Override
  public String toString() {
    return this.first + "/" + this.second + "/" + this.score;
  }
}
