// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the version the dueeeke player used is not served): only the types this app names.
package com.google.android.exoplayer2.source;

/** Plays only [startPositionUs, endPositionUs) of another source (microseconds). */
public final class ClippingMediaSource implements MediaSource {
    private final MediaSource mediaSource;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public long getStartPositionUs() {
        return startUs;
    }

    public long getEndPositionUs() {
        return endUs;
    }
}
