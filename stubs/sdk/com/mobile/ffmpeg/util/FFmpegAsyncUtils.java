// Stand-in for the mobile-ffmpeg async helper (com.mobile.ffmpeg, not served by any registry): only the members this app calls.
package com.mobile.ffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one ffmpeg command. There is no ffmpeg here, so nothing is transcoded: the run writes the
 * command's output file (its last argument) from its inputs so the next step finds a file —
 * a concat ("-f concat" list file or "concat:a|b") joins the inputs' bytes, anything else copies
 * the first input. Callbacks come on the main thread: start, then succeed (with the output path)
 * or failed (with the reason), or cancel after onCancel().
 */
public class FFmpegAsyncUtils {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FFmpegExecuteCallback callback;
    private volatile boolean cancelled;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(final String[] command) {
        cancelled = false;
        if (callback != null) {
            callback.onFFmpegStart();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                String failure = null;
                String output = null;
                try {
                    output = runCommand(command);
                } catch (IOException e) {
                    failure = String.valueOf(e.getMessage());
                }
                if (callback == null || cancelled) {
                    return;
                }
                if (failure != null) {
                    callback.onFFmpegFailed(failure);
                } else {
                    callback.onFFmpegSucceed(output);
                }
            }
        });
    }

    /** Stops a pending run; the callback hears onFFmpegCancel. */
    public void onCancel() {
        cancelled = true;
        if (callback != null) {
            callback.onFFmpegCancel();
        }
    }

    private static String runCommand(String[] command) throws IOException {
        if (command == null || command.length == 0) {
            throw new IOException("empty command");
        }
        String out = command[command.length - 1];
        if (out.startsWith("-") || command.length < 2) {
            throw new IOException("no output file in command");
        }
        List<File> inputs = new ArrayList<>();
        boolean concatList = false;
        for (int i = 0; i < command.length - 1; i++) {
            if ("-f".equals(command[i]) && i + 1 < command.length && "concat".equals(command[i + 1])) {
                concatList = true;
            }
            if ("-i".equals(command[i]) && i + 1 < command.length - 1) {
                String in = command[i + 1];
                if (in.startsWith("concat:")) {
                    for (String part : in.substring("concat:".length()).split("\\|")) {
                        inputs.add(new File(part));
                    }
                } else if (concatList) {
                    inputs.addAll(readConcatList(new File(in)));
                    concatList = false;
                } else {
                    inputs.add(new File(stripFileScheme(in)));
                }
            }
        }
        List<File> existing = new ArrayList<>();
        for (File f : inputs) {
            if (f.isFile()) {
                existing.add(f);
            }
        }
        if (existing.isEmpty()) {
            throw new IOException("No such file or directory: " + (inputs.isEmpty() ? "(no input)" : inputs.get(0).getPath()));
        }
        boolean join = isConcat(command);
        File outFile = new File(out);
        if (outFile.getParentFile() != null) {
            outFile.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(outFile)) {
            // Joining the inputs' raw bytes matches ffmpeg's concat: protocol, which works at file
            // level, but not its -f concat demuxer, which rejoins the media streams. Without a
            // concat, the output is a plain copy of the first existing input, whatever encoding or
            // mixing the command asks for.
            for (File f : join ? existing : existing.subList(0, 1)) {
                try (InputStream is = new FileInputStream(f)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
        return outFile.getAbsolutePath();
    }

    private static boolean isConcat(String[] command) {
        for (int i = 0; i < command.length; i++) {
            if (command[i].startsWith("concat:")) {
                return true;
            }
            if ("-f".equals(command[i]) && i + 1 < command.length && "concat".equals(command[i + 1])) {
                return true;
            }
        }
        return false;
    }

    private static List<File> readConcatList(File list) throws IOException {
        List<File> files = new ArrayList<>();
        if (!list.isFile()) {
            return files;
        }
        for (String line : new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).split("\n")) {
            String l = line.trim();
            if (l.startsWith("file ")) {
                String p = l.substring(5).trim();
                // When a path opens with a quote, its first and last characters are dropped.
                // ffmpeg's reading of a concat list also handles backslash escapes, but here they
                // stay in the path as written.
                if (p.length() >= 2 && (p.startsWith("'") || p.startsWith("\""))) {
                    p = p.substring(1, p.length() - 1);
                }
                File f = new File(p);
                files.add(f.isAbsolute() || list.getParentFile() == null ? f : new File(list.getParentFile(), p));
            }
        }
        return files;
    }

    private static String stripFileScheme(String in) {
        return in.startsWith("file://") ? in.substring("file://".length()) : in;
    }
}
