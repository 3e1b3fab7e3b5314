// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Record-and-evaluate session. There is no microphone or cloud scorer here: what the speaker
 * "says" is {@link #spokenText} (or the system property {@code taisdk.spokenText}); nothing set
 * means silence. During the session the audio of that speech (8 kHz 8-bit mono WAV, 0.2 s lead then
 * 0.28 s a word, an ordinary pace) is handed out in fragments; on stop, the words heard so far are aligned with the
 * reference text and scored: per-word accuracy from letter similarity, completion from the share
 * of reference words said, fluency from matched vs. said words, and the suggested score from
 * accuracy × completion (eased by scoreCoeff). With storageMode 1 the audio is kept in the app's
 * cache and its path is the result's audioUrl. Events arrive on the main thread.
 */
public class TAIOralEvaluation {

    /** What the speaker says in the next sessions; null = silence. Tests and the start driver set it. */
    public static volatile String spokenText;

    private static final int SAMPLE_RATE = 8000;
    private static final int MS_PER_WORD = 280;
    private static final int LEAD_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TAIOralEvaluationListener listener;
    private TAIRecorderParam recorderParam = new TAIRecorderParam();

    private boolean recording;
    private TAIOralEvaluationParam param;
    private String[] heardWords = new String[0];
    private byte[] audio = new byte[0];
    private int audioSent;
    private int seqId;
    private long startedAt;
    private int session;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setRecorderParam(TAIRecorderParam recorderParam) {
        this.recorderParam = recorderParam == null ? new TAIRecorderParam() : recorderParam;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param, final TAIOralEvaluationCallback callback) {
        final TAIError result;
        if (recording) {
            result = new TAIError(3, "recording is in progress", requestId(param));
        } else if (param == null || param.refText == null) {
            result = new TAIError(2, "refText is empty", requestId(param));
        } else {
            result = new TAIError(0, "", requestId(param));
            this.param = param;
            String said = spokenText != null ? spokenText : System.getProperty("taisdk.spokenText");
            heardWords = tokenize(said);
            int speechMs = heardWords.length == 0 ? 0 : LEAD_MS + heardWords.length * MS_PER_WORD;
            audio = wav(speechMs);
            audioSent = 0;
            seqId = 0;
            recording = true;
            startedAt = now();
            final int mySession = ++session;
            scheduleFragments(mySession);
            if (recorderParam.vadEnable) {
                // Speech ends after the words are said; silence alone ends after the vad window.
                long endMs = heardWords.length > 0 ? speechMs + 200 : Math.max(500, recorderParam.vadInterval);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recording && session == mySession && listener != null) {
                            listener.onEndOfSpeech(heardWords.length > 0);
                        }
                    }
                }, endMs);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void stopRecordAndEvaluation(final TAIOralEvaluationCallback callback) {
        final boolean wasRecording = recording;
        recording = false;
        session++;
        final TAIOralEvaluationParam p = param;
        final long elapsed = now() - startedAt;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(new TAIError(0, "", requestId(p)));
                }
                if (wasRecording) {
                    finish(p, elapsed);
                }
            }
        });
    }

    // ------------------------------------------------------------------ session

    private void scheduleFragments(final int mySession) {
        if (!recorderParam.fragEnable) {
            return;
        }
        final int frag = Math.max(64, recorderParam.fragSize);
        final long intervalMs = Math.max(20, frag * 1000L / SAMPLE_RATE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!recording || session != mySession) {
                    return;
                }
                if (audioSent + frag <= audio.length) {
                    deliver(Arrays.copyOfRange(audio, audioSent, audioSent + frag), false,
                            evaluate(param, heardSoFar(now() - startedAt)));
                    audioSent += frag;
                    handler.postDelayed(this, intervalMs);
                }
            }
        }, intervalMs);
    }

    private void finish(TAIOralEvaluationParam p, long elapsedMs) {
        byte[] rest = Arrays.copyOfRange(audio, Math.min(audioSent, audio.length), audio.length);
        audioSent = audio.length;
        TAIOralEvaluationRet ret = evaluate(p, heardSoFar(elapsedMs));
        ret.audioUrl = store(p, audio);
        TAIOralEvaluationData data = deliver(rest, true, ret);
        if (listener != null) {
            TAIError ok = new TAIError(0, "", requestId(p));
            listener.onFinalEvaluationData(data, ret, ok);
            listener.onFinalEvaluationData(data, ret);
        }
    }

    private TAIOralEvaluationData deliver(byte[] chunk, boolean end, TAIOralEvaluationRet ret) {
        TAIOralEvaluationData data = new TAIOralEvaluationData();
        data.seqId = ++seqId;
        data.bEnd = end;
        data.audio = chunk;
        if (listener != null) {
            listener.onVolumeChanged(volumeOf(chunk));
            listener.onEvaluationData(data, ret, new TAIError(0, "", requestId(param)));
            listener.onEvaluationData(data, ret);
        }
        return data;
    }

    /** The words said by this time (all of them once the speech is over). */
    private String[] heardSoFar(long elapsedMs) {
        long spokenMs = elapsedMs - LEAD_MS;
        if (spokenMs < 0) {
            spokenMs = 0;
        }
        int n = (int) Math.min(heardWords.length, (spokenMs + MS_PER_WORD - 1) / MS_PER_WORD);
        return Arrays.copyOf(heardWords, n);
    }

    /** storageMode 1 keeps the recording: it is written under the app's cache and its path returned. */
    private static String store(TAIOralEvaluationParam p, byte[] audio) {
        // Here the audio stays on the device, and audioUrl is a local file path or null. With the
        // real service, storageMode 1 stores the audio in cloud storage, and audioUrl is a web
        // address.
        if (p == null || p.storageMode != 1 || p.context == null) {
            return null;
        }
        java.io.File dir = new java.io.File(p.context.getCacheDir(), "taisdk");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        java.io.File file = new java.io.File(dir, (p.sessionId == null ? UUID.randomUUID().toString() : p.sessionId) + ".wav");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(audio);
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ scoring

    static TAIOralEvaluationRet evaluate(TAIOralEvaluationParam p, String[] hyp) {
        String[] ref = tokenize(p == null ? "" : p.refText);
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = p == null ? null : p.sessionId;
        if (ref.length == 0) {
            return ret;
        }
        // Word alignment by edit distance: substitutions cost by letter dissimilarity.
        int n = ref.length;
        int m = hyp.length;
        double[][] d = new double[n + 1][m + 1];
        for (int i = 0; i <= n; i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= m; j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                double sub = d[i - 1][j - 1] + (1 - similarity(ref[i - 1], hyp[j - 1]));
                d[i][j] = Math.min(sub, Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1));
            }
        }
        String[] alignedHyp = new String[n];
        int inserted = 0;
        int i = n;
        int j = m;
        while (i > 0 || j > 0) {
            if (i > 0 && j > 0 && Math.abs(d[i][j] - (d[i - 1][j - 1] + (1 - similarity(ref[i - 1], hyp[j - 1])))) < 1e-9) {
                alignedHyp[i - 1] = hyp[j - 1];
                i--;
                j--;
            } else if (i > 0 && Math.abs(d[i][j] - (d[i - 1][j] + 1)) < 1e-9) {
                i--;
            } else {
                inserted++;
                j--;
            }
        }
        double accSum = 0;
        int said = 0;
        int matched = 0;
        for (int k = 0; k < n; k++) {
            TAIOralEvaluationWord w = new TAIOralEvaluationWord();
            w.word = ref[k];
            String h = alignedHyp[k];
            double sim = h == null ? 0 : similarity(ref[k], h);
            w.pronAccuracy = round1(sim * 100);
            w.pronFluency = h == null ? 0 : round2(sim);
            w.matchTag = h == null ? 2 : (sim >= 0.999 ? 0 : 3);
            for (int c = 0; c < ref[k].length(); c++) {
                TAIOralEvaluationPhoneInfo phone = new TAIOralEvaluationPhoneInfo();
                phone.phone = String.valueOf(ref[k].charAt(c));
                phone.pronAccuracy = h != null && h.indexOf(ref[k].charAt(c)) >= 0 ? w.pronAccuracy : 0;
                w.phoneInfos.add(phone);
            }
            ret.words.add(w);
            accSum += w.pronAccuracy;
            if (h != null && sim >= 0.5) {
                said++;
            }
            if (w.matchTag == 0) {
                matched++;
            }
        }
        ret.pronAccuracy = round1(accSum / n);
        ret.pronCompletion = round2(said / (double) n);
        ret.pronFluency = m == 0 ? 0 : round2(matched / (double) Math.max(n, m) * (1 - Math.min(1, inserted / (double) (m + n))));
        double coeff = p.scoreCoeff > 0 ? p.scoreCoeff : 1.0;
        double base = (ret.pronAccuracy / 100.0) * ret.pronCompletion;
        ret.suggestedScore = round1(100 * Math.pow(base, 1.0 / coeff));
        return ret;
    }

    /** Letter similarity 0..1 (1 - normalised Levenshtein distance). */
    static double similarity(String a, String b) {
        if (a.equals(b)) {
            return 1;
        }
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= b.length(); j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                d[i][j] = Math.min(d[i - 1][j - 1] + cost, Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1));
            }
        }
        int max = Math.max(a.length(), b.length());
        return max == 0 ? 1 : 1 - d[a.length()][b.length()] / (double) max;
    }

    static String[] tokenize(String text) {
        if (text == null) {
            return new String[0];
        }
        List<String> out = new ArrayList<>();
        for (String t : text.toLowerCase(Locale.ROOT).split("[^a-z0-9']+")) {
            String w = t.replaceAll("^'+|'+$", "");
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out.toArray(new String[0]);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------ audio

    /** A WAV of speechMs: a soft tone per word while speaking, silence otherwise (at least 0.5 s). */
    private static byte[] wav(int speechMs) {
        int ms = Math.max(500, speechMs);
        int samples = SAMPLE_RATE * ms / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        int leadSamples = SAMPLE_RATE * LEAD_MS / 1000;
        int wordSamples = SAMPLE_RATE * MS_PER_WORD / 1000;
        for (int s = 0; s < samples; s++) {
            int value = 128;
            if (speechMs > 0 && s >= leadSamples && s < SAMPLE_RATE * speechMs / 1000) {
                int inWord = (s - leadSamples) % wordSamples;
                if (inWord < wordSamples * 3 / 4) {
                    value = 128 + (int) (40 * Math.sin(2 * Math.PI * 220 * s / SAMPLE_RATE));
                }
            }
            out.write(value);
        }
        return out.toByteArray();
    }

    private static int volumeOf(byte[] chunk) {
        int max = 0;
        for (byte b : chunk) {
            max = Math.max(max, Math.abs((b & 0xff) - 128));
        }
        return max * 100 / 128;
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static long now() {
        return android.os.SystemClock.uptimeMillis();
    }

    private static String requestId(TAIOralEvaluationParam p) {
        return p != null && p.sessionId != null ? p.sessionId : UUID.randomUUID().toString();
    }
}
