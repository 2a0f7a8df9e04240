// Stand-in for zxing-android-embedded's BeepManager (obfuscated): whether the beep is on and its player.
package media;

import android.media.MediaPlayer;

public class MediaGate {
    public boolean enabled;
    public MediaPlayer player;
}
