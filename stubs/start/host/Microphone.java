// The host's microphone: Robolectric's MediaRecorder writes nothing, so this shadow of it writes the sound "heard"
// between start() and stop() into the recorder's output file (a WAV of silence as long as the recording ran; its
// extension says m4a but the players here read it by content). Registered for every run in robolectric.properties.
package host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(silence(System.currentTimeMillis() - startedAt));
        } catch (IOException e) {
            throw new IllegalStateException("the microphone could not write " + getOutputPath(), e);
        }
    }

    /** A WAV of silence, 8 kHz 8-bit mono, ms long. */
    static byte[] silence(long ms) {
        int samples = (int) Math.max(1, ms * 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        int32(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes());
        int32(out, 16);
        out.write(1); out.write(0);
        out.write(1); out.write(0);
        int32(out, 8000);
        int32(out, 8000);
        out.write(1); out.write(0);
        out.write(8); out.write(0);
        out.writeBytes("data".getBytes());
        int32(out, samples);
        for (int i = 0; i < samples; i++) out.write(128);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }
}
