// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.common.utils;

import android.util.Log;

/** The SDK's logger: forwards to android.util.Log. */
public final class LeLog {
    private LeLog() {
    }


    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
