package com.belvitia.lelteacher.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * One local caching proxy for the whole app. Media urls are played through
 * getProxy(context).getProxyUrl(url), so what was played once is read from the cache next time.
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return sharedProxy;
    }
}
