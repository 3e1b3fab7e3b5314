// Stand-in for the app's video compressor (no transcoder here): only the members this app calls; it copies the video
// unchanged.
package com.belvitia.lelteacher.utils.silicompressorr;

import android.os.AsyncTask;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频压缩入口：在后台任务中把 srcPath 处理后写到 destPath，并回调开始/进度/成功/失败。
 * <p>
 * Stand-in for the transcoder: no encoder is available here, so the task copies the source file
 * to the destination unchanged, reporting progress as it goes, so callers continue as after a
 * real compression.
 */
public class VideoCompress {
    private static final String TAG = "VideoCompress";

    /**
     * 中等质量压缩，立即开始执行
     *
     * @return 正在执行的任务，可用 cancel(true) 取消
     */
    public static VideoCompressTask compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;

        public VideoCompressTask(CompressListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            if (paths == null || paths.length < 2 || paths[0] == null || paths[1] == null) {
                return false;
            }
            File src = new File(paths[0]);
            File dest = new File(paths[1]);
            if (!src.isFile()) {
                LogUtil.e(TAG, "source not found: " + paths[0]);
                return false;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = src.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            float lastReported = -1;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    float percent = total > 0 ? done * 100f / total : 100f;
                    // Reports whole-percent steps only.
                    if ((int) percent != (int) lastReported) {
                        lastReported = percent;
                        publishProgress(percent);
                    }
                }
                out.flush();
                return true;
            } catch (Exception e) {
                LogUtil.e(TAG, "compress failed: " + e);
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            super.onProgressUpdate(percent);
            if (mListener != null && percent != null && percent.length > 0) {
                mListener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mListener != null) {
                if (result) {
                    mListener.onSuccess();
                } else {
                    mListener.onFail();
                }
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
