// Stand-in for Play measurement's "went to background" task: its host holder and times.
package measurement;

public class BackgroundEvent {
    public n3.k_2 holder;
    public long timestamp;
    public long elapsed;
}
