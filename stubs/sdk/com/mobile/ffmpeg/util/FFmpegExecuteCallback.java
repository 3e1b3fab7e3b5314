// Stand-in for the mobile-ffmpeg async helper (com.mobile.ffmpeg, not served by any registry): only the members this app calls.
package com.mobile.ffmpeg.util;

/** Progress of one ffmpeg run, on the main thread. */
public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    void onFFmpegSucceed(String executeOutput);

    void onFFmpegFailed(String executeOutput);

    /** Processed media time in ms. */
    void onFFmpegProgress(Integer progress);

    void onFFmpegCancel();
}
