// Stand-in for the JPush SDK (cn.jpush, not served by any registry): only the members this app calls; registration is local and records what it is given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Push registration. Nothing is sent: init marks the SDK started and setTags keeps the tags (readable by tests). */
public final class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int lastSequence;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Replaces the device's tags (sequence identifies the call, as in the SDK). */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
            lastSequence = sequence;
        }
    }

    /** The tags last set (for checks). */
    public static Set<String> getRecordedTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
