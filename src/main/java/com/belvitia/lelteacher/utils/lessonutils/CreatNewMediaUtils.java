/*
 * Writes a byte array to a file on external storage, and merges the video track of one file with
 * the audio track of another into a new MP4, each on an AsyncTask background thread.
 * writeRecordToSD keeps its task in the shared task field so destoryTask can cancel it.
 * SynthesisVideo runs a task that is not stored and reports through OnEditVideoCallBack once
 * onPostExecute sees the output file. Inside the merge, tracks are added to the muxer before
 * start(), all samples are written after it, and stop() runs before the file is usable.
 */
package com.belvitia.lelteacher.utils.lessonutils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class CreatNewMediaUtils {
    /**
     * Holds only the task most recently created by writeRecordToSD; each call overwrites it, so
     * destoryTask can reach just that latest one.
     */
    private AsyncTask<String,String, File> task;

    /*
     * 生成日志到本地
     */

    public void writeRecordToSD(final byte[] data, final String folder, final String fileName,final boolean addFlag,final boolean isAutoLine) {

        // The anonymous task captures the final parameters directly, so doInBackground ignores its
        // varargs and execute() is called with none.
        task = new AsyncTask<String, String, File>() {
            @Override
            protected File doInBackground(String... strings) {
                // Nothing is written unless external storage reports mounted; the task then just
                // returns null.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    File dir = new File(folder);

                    // A missing folder is created with all parents; if that fails, the write is
                    // dropped without any error being reported.
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            return null;
                        }
                    }

                    File f = null;
                    // The path is built by plain string concatenation, so folder must already end
                    // with a separator; a null or empty fileName falls back to app_log.txt.
                    if (TextUtils.isEmpty(fileName))
                        f = new File(folder  + "app_log.txt");
                    else
                        f = new File(folder + fileName);


                    RandomAccessFile raf= null;
                    FileOutputStream out=null;
                    try {
                        // In append mode the write starts at the current end, e.g. a 100-byte file
                        // gets data from offset 100. Otherwise FileOutputStream truncates and
                        // replaces the file.
                        if(addFlag){
                            raf=new RandomAccessFile(f,"rw");
                            raf.seek(f.length());
                            raf.write(data);
                            // The newline is added only in append mode; the overwrite branch
                            // ignores isAutoLine.
                            if(isAutoLine)
                                raf.write("\n".getBytes());
                        }else {
                            out = new FileOutputStream(f);
                            out.write(data);
                            out.flush();
                        }
                        // Success and failure both return null, so the task result never tells
                        // whether the write happened.
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the file after an IOException too; only one
                        // of raf and out is ever opened per call.
                        try {
                            if(raf!=null) raf.close();
                            if(out!=null) out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {

            }
        };
        task.execute();
    }

    /**
     * 合成音视频
     * @param videoUrl
     * @param musicUrl
     * @param mMediaMuxerUrl
     */
    public void SynthesisVideo(final String videoUrl, final String musicUrl, final String mMediaMuxerUrl, final OnEditVideoCallBack onEditVideoCallBack)
    {
        // The File returned by doInBackground, or null, is handed to onPostExecute on the main
        // thread.
        new AsyncTask<String,String, File>() {

            @Override
            protected File doInBackground(String... strings) {
                MediaMuxer mMediaMuxer = null;
                MediaExtractor videoExtractor = null;
                MediaExtractor audioExtractor = null;
                try {
                    // If the constructor throws, all three handles are still null and the catch
                    // releases nothing.
                    mMediaMuxer = new MediaMuxer(mMediaMuxerUrl, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            /*
            视频
             */
                    int sampleSize = 0;
                    videoExtractor = new MediaExtractor();
                    videoExtractor.setDataSource(videoUrl);
                    MediaFormat format = null;
                    // Stays -1 when no track MIME starts with "video/", and then no video samples
                    // are written.
                    int videoTrackIndex = -1;
                    int videoTrackCount = videoExtractor.getTrackCount();
                    for (int i = 0; i < videoTrackCount; i++) {
                        format = videoExtractor.getTrackFormat(i);
                        if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                            videoExtractor.selectTrack(i);
                            // addTrack returns the muxer's own track index, which can differ from
                            // the extractor index i; writes must use the returned value.
                            videoTrackIndex = mMediaMuxer.addTrack(format);
                            break;
                        }
                    }
            /*
            音频
             */
                    audioExtractor = new MediaExtractor();
                    audioExtractor.setDataSource(musicUrl);
                    int audioTrackIndex = -1;
                    // Only the first audio track is selected and added to the muxer.
                    for (int i = 0; i < audioExtractor.getTrackCount(); i++) {
                        MediaFormat formatAudio = audioExtractor.getTrackFormat(i);
                        if (formatAudio.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                            audioExtractor.selectTrack(i);
                            audioTrackIndex = mMediaMuxer.addTrack(formatAudio);
                            break;
                        }
                    }
            /*
            开始合成
             */
                    mMediaMuxer.start();
            /*
            写入视频
             */
                    if (-1 != videoTrackIndex) {
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        info.presentationTimeUs = 0;
                        // 3 * 1024 * 1024 = 3,145,728 bytes; the buffer is reused for every sample
                        // and must fit the largest single one.
                        ByteBuffer buffer = ByteBuffer.allocate(3 * 1024 * 1024);
                        while (true) {
                            // A negative size means the selected track has no more samples, which
                            // ends the loop.
                            sampleSize = videoExtractor.readSampleData(buffer, 0);
                            LogUtil.e("CreatNewMediaUtils", "videosampleSize" + sampleSize);
                            if (sampleSize < 0) {
                                break;
                            }
                            info.offset = 0;
                            info.size = sampleSize;
                            // The extractor's sync flag is mapped to the codec's sync-frame flag,
                            // so key frames stay marked in the output; other samples get no flags.
                            info.flags = (videoExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0;
                            info.presentationTimeUs = videoExtractor.getSampleTime();
                            mMediaMuxer.writeSampleData(videoTrackIndex, buffer, info);
                            // Without advance the same sample would be read again on every pass.
                            videoExtractor.advance();
                        }
                    }
            /*
            写入音频
             */
                    if (-1 != audioTrackIndex) {
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        info.presentationTimeUs = 0;
                        ByteBuffer buffer = ByteBuffer.allocate(3 * 1024 * 1024);
                        while (true) {
                            sampleSize = audioExtractor.readSampleData(buffer, 0);
                            LogUtil.e("CreatNewMediaUtils", "audiosampleSize" + sampleSize);
                            if (sampleSize < 0) {
                                break;
                            }
                            info.offset = 0;
                            info.size = sampleSize;
                            // Every audio sample is marked as a sync frame, whatever the extractor
                            // reports for it.
                            info.flags =  MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                            // Audio keeps its own source timestamps; the whole video track is
                            // written first, then the whole audio track.
                            info.presentationTimeUs = audioExtractor.getSampleTime();
                            mMediaMuxer.writeSampleData(audioTrackIndex, buffer, info);
                            audioExtractor.advance();
                        }
                    }

                    // Any exception thrown above skips these releases; the catch blocks release
                    // instead and return null, which onPostExecute reports as an error.
                    videoExtractor.release();
                    audioExtractor.release();
                    //混合器调用stop()方法后, 合成的文件才是可以使用的
                    mMediaMuxer.stop();
                    mMediaMuxer.release();
                    File file = new File(mMediaMuxerUrl);
                    LogUtil.e("CreatNewMediaUtils", "mMediaMuxerSize" + file.length());
                    // onPostExecute still treats a zero-length file as failure.
                    return file;
                } catch (IOException e) {
                    releaseQuietly(mMediaMuxer, videoExtractor, audioExtractor);
                    return null;
                }catch (Exception ex)
                {
                    releaseQuietly(mMediaMuxer, videoExtractor, audioExtractor);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                // Null (any exception) or an empty output goes to the error callback;
                // onEditVideoCallBack must not be null.
                if (file == null || file.length() == 0)
                {
                    onEditVideoCallBack.EditVideoCallBackError();
                }else
                {
                    onEditVideoCallBack.EditVideoCallBackSuccess();
                }
            }
        }.execute();
    }

    /**
     * Releases each non-null extractor, then the muxer; an exception from muxer.release is printed
     * rather than thrown.
     */
    private static void releaseQuietly(MediaMuxer muxer, MediaExtractor... extractors) {
        for (MediaExtractor extractor : extractors) {
            if (extractor != null) {
                extractor.release();
            }
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void destoryTask(){
        // Cancels only a stored task that has not finished; cancel(true) may interrupt the
        // background thread, and onPostExecute is then not called.
        if(task!=null&&task.getStatus()!=AsyncTask.Status.FINISHED){
            task.cancel(true);
        }
    }

    /**
     * For every SynthesisVideo run whose onPostExecute executes, exactly one of these two methods
     * is called, on the main thread.
     */
    public interface OnEditVideoCallBack
    {
        void EditVideoCallBackSuccess();
        void EditVideoCallBackError();
    }
}
