// Stand-in for AndroidX concurrent's ResolvableFuture as the renamed code names it: only the state constant it reads.
package app.work;

public class PendingResult {
    public static int defaultState;
}
