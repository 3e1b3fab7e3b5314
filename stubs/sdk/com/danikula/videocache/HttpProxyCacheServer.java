// Stand-in for danikula AndroidVideoCache (com.danikula.videocache, not served by any registry): only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

/** A local caching proxy for media addresses. The stand-in does not proxy: players read the address itself. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address to play: here the original one. */
    public String getProxyUrl(String url) {
        return url;
    }
}
