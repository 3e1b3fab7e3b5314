// The host's reading of media files: Robolectric's MediaMetadataRetriever knows only what a test registers, so this
// shadow of it reads a file's or served URL's duration from its bytes (as the players here do), and hands out a plain
// frame where no decoder can draw one. Registered for every run in robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class VideoReader extends ShadowMediaMetadataRetriever {
    private String source;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        source = path;
    }

    @Implementation
    @Override
    protected void setDataSource(String uri, Map<String, String> headers) {
        super.setDataSource(uri, headers);
        source = uri;
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        String known = super.extractMetadata(key);
        if (known != null || key != MediaMetadataRetriever.METADATA_KEY_DURATION || source == null) return known;
        byte[] bytes = Phone.bytes(source);
        return bytes == null ? null : String.valueOf(Phone.durationMs(bytes));
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap known = super.getFrameAtTime(timeUs, option);
        if (known != null || source == null || Phone.bytes(source) == null) return known;
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }
}
