/*
 * Rewinds the MediaPlayer to position 0 when playback completes. Both index values take the same
 * branch, so the index has no effect.
 */
package app.ui.listener;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int index;

    public LoopCompletionListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (index) {
            case 0:
                mediaPlayer.seekTo(0);
                return;
            default:
                mediaPlayer.seekTo(0);
                return;
        }
    }
}
