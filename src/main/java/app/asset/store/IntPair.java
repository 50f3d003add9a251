/*
 * Mutable holder for two ints, exposed both as public fields and through getters.
 */
package app.asset.store;

public class IntPair {
  public int first;
  public int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public int getSecond() {
    return second;
  }

  public int getFirst() {
    return first;
  }
}
