// Stand-in for AndroidX's internal auto-scroll ramp state: times, velocity, scale and duration.
package scroll;

public class ScrollerState {
    public long startTime;
    public long endTime;
    public long lastTime;
    public float velocity;
    public float deltaScale;
    public int duration;

    public float interpolate(long now) {
        return velocity;
    }
}
