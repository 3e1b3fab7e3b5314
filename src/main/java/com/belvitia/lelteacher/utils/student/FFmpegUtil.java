package com.belvitia.lelteacher.utils.student;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds ffmpeg argument arrays (without the program name) for the dubbing and recording
 * screens; FFmpegAsyncUtils runs them. Times are in seconds, every command overwrites its output
 * (-y).
 */
public class FFmpegUtil {

    /** The audio track of a video, as AAC. */
    public static String[] extractAudio(String srcFile, String targetFile) {
        return new String[]{"-y", "-i", srcFile, "-vn", "-acodec", "aac", targetFile};
    }

    /** The picture of a video without its sound, stream copied. */
    public static String[] extractVideo(String srcFile, String targetFile) {
        return new String[]{"-y", "-i", srcFile, "-an", "-vcodec", "copy", targetFile};
    }

    /** The part of an audio file between startTime and endTime (both in seconds). */
    public static String[] cutAudio(String srcFile, float startTime, float endTime, String targetFile) {
        return new String[]{"-y", "-i", srcFile, "-ss", String.valueOf(startTime), "-to", String.valueOf(endTime),
                "-acodec", "libmp3lame", targetFile};
    }

    /** The audio files one after another, in the given order, as one MP3. */
    public static String[] concatAudios(String[] audioFiles, String targetFile) {
        List<String> cmd = new ArrayList<>();
        cmd.add("-y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < audioFiles.length; i++) {
            cmd.add("-i");
            cmd.add(audioFiles[i]);
            filter.append("[").append(i).append(":a]");
        }
        filter.append("concat=n=").append(audioFiles.length).append(":v=0:a=1[out]");
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-map");
        cmd.add("[out]");
        cmd.add("-acodec");
        cmd.add("libmp3lame");
        cmd.add(targetFile);
        return cmd.toArray(new String[0]);
    }

    /** A silent video and an audio file joined into one video, cut to duration seconds. */
    public static String[] mediaMux(String videoFile, String audioFile, int duration, String targetFile) {
        return new String[]{"-y", "-i", videoFile, "-i", audioFile, "-map", "0:v:0", "-map", "1:a:0",
                "-vcodec", "copy", "-acodec", "aac", "-t", String.valueOf(duration), targetFile};
    }

    /** The video scaled down to 1/widthDivisor of its width and 1/heightDivisor of its height. */
    public static String[] scalePicVideos(String srcFile, int widthDivisor, int heightDivisor, String targetFile) {
        return new String[]{"-y", "-i", srcFile, "-vf",
                "scale=trunc(iw/" + widthDivisor + "/2)*2:trunc(ih/" + heightDivisor + "/2)*2",
                "-preset", "superfast", targetFile};
    }

    /** smallVideo laid over mainVideo with its top-left corner at (x, y). */
    public static String[] picInPicVideo(String mainVideo, String smallVideo, int x, int y, String targetFile) {
        return picInPicVideo(mainVideo, smallVideo, x + ":" + y, targetFile);
    }

    /**
     * smallVideo laid over mainVideo at an overlay position expression, e.g. "W-w-20:20" (20 px
     * from the top-right corner). The main video's sound is kept.
     */
    public static String[] picInPicVideo(String mainVideo, String smallVideo, String position, String targetFile) {
        return new String[]{"-y", "-i", mainVideo, "-i", smallVideo, "-filter_complex",
                "[0:v][1:v]overlay=" + position, "-preset", "superfast", targetFile};
    }
}
