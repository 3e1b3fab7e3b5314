// The host's media player: Robolectric's MediaPlayer, except that a playing track has one next event at a time.
// Robolectric's player schedules a track's next event (its end) when it starts, and again after each event it handles:
// after the prepared event of a prepare() followed by start(), and after a looping track's end, which has just
// restarted the track. So the scheduled ends double each round and a short looping track floods the main thread.
// Here starting drops the events already scheduled for the track first. Registered for every run in
// robolectric.properties.
package host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class Player extends ShadowMediaPlayer {
    @Override
    public void doStart() {
        for (Object event : getMediaInfo().events.values()) getHandler().removeMessages(MEDIA_EVENT, event);
        super.doStart();
    }
}
