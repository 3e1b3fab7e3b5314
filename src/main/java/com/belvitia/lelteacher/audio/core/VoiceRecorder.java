package com.belvitia.lelteacher.audio.core;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.belvitia.lelteacher.audio.utils.EMError;
import com.belvitia.lelteacher.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into one file with android.media.MediaRecorder (AAC in an MPEG-4
 * container, .m4a). The file goes to the app's external files folder "voice" (internal files when
 * there is none), named after the caller's name when isCustomNamingFile(true, name) was called,
 * otherwise after the start time.
 * stopRecodings() gives the length in whole seconds, or EMError.FILE_INVALID (401) when no usable
 * file was written, which is what happens when the microphone is not permitted.
 */
public class VoiceRecorder {

    private static final String TAG = "VoiceRecorder";
    private static final String EXTENSION = ".m4a";

    private MediaRecorder recorder;
    private boolean isRecording = false;
    private long startTime;
    private File file;
    private String voiceFilePath;
    private boolean customNaming = false;
    private String customName;

    /**
     * Names the next recordings after name (without extension) instead of their start time.
     */
    public void isCustomNamingFile(boolean isCustom, String name) {
        customNaming = isCustom;
        customName = name;
    }

    /**
     * Starts a new recording; a recording still running is discarded first.
     *
     * @return the path of the file being written, or null when the recorder could not start
     */
    public String startRecording(Context appContext) {
        file = null;
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            File dir = appContext.getExternalFilesDir("voice");
            if (dir == null) {
                dir = new File(appContext.getFilesDir(), "voice");
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = customNaming && !TextUtils.isEmpty(customName)
                    ? customName : String.valueOf(System.currentTimeMillis());
            file = new File(dir, name + EXTENSION);
            if (file.exists()) {
                file.delete();
            }
            voiceFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            isRecording = true;
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "prepare() failed " + e);
            releaseRecorder();
            return null;
        }
        LogUtil.e(TAG, "start voice recording to file:" + voiceFilePath);
        return voiceFilePath;
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was captured yet; the file is dropped either way.
            }
            releaseRecorder();
        }
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        isRecording = false;
    }

    /**
     * Same as discardRecording.
     */
    public void discardRecordings() {
        discardRecording();
    }

    /**
     * Stops the recording and keeps its file.
     *
     * @return the length in whole seconds, EMError.FILE_INVALID when no file was written, or 0 when
     * nothing was recording
     */
    public int stopRecodings() {
        if (recorder == null) {
            return 0;
        }
        isRecording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "stop() failed " + e);
        }
        releaseRecorder();
        if (file == null || !file.exists() || !file.isFile()) {
            return EMError.FILE_INVALID;
        }
        if (file.length() == 0) {
            file.delete();
            return EMError.FILE_INVALID;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /**
     * The loudest level since the last call (0 to 32767); 0 when not recording.
     */
    public int getMaxAmplitude() {
        if (recorder == null || !isRecording) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        isRecording = false;
    }
}
