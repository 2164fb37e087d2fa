package miterio;

/**
 * Two ints; for a list row, a drawable id and a string id.
 */
public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
