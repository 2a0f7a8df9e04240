// Stand-in for Play measurement's internal holder k: q is the activity tracker.
package n3;

public class k_2 {
    public Object q;
}
