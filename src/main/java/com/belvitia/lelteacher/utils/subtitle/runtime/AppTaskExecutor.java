package com.belvitia.lelteacher.utils.subtitle.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two executors for the subtitle code: deskIO() runs work off the main thread (file reading and
 * parsing), mainThread() posts back to the main thread.
 */
public final class AppTaskExecutor {

    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "subtitle-io");
        t.setDaemon(true);
        return t;
    });

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private AppTaskExecutor() {
    }

    public static Executor deskIO() {
        return DISK_IO;
    }

    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}
