// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the version the dueeeke player used is not served): only the types this app names.
package com.google.android.exoplayer2;

/** Buffering policy handed to the player; the stand-in player only keeps it. */
public interface LoadControl {
}
