// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the version the dueeeke player used is not served): only the types this app names.
package com.google.android.exoplayer2.source;

import java.util.Collections;
import java.util.Map;

/** A media file at one address (file://, http(s)://, android.resource://) with optional request headers. */
public final class ProgressiveMediaSource implements MediaSource {
    private final String uri;
    private final Map<String, String> headers;

    public ProgressiveMediaSource(String uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
