// Stand-in backend: the downloadable content of the games part, made at start from the seed. Pictures and sounds the
// game modules name ("files/game_*.png", ".wav"), the zip packages of the zip games (T025 magic colours, T026 spot
// the difference, T030 card translation, T036 find the objects: one folder holding zipConfig.json, written in GBK as
// the games read it, with its pictures and sounds), and the fun-dubbing clips (a video-named file and the SRT/LRC
// subtitles built from the clip's sentences and times).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds each downloadable file the seed names once, when the server starts. make walks the listed
 * seed collections for "files/<name>" strings with no further slash, and by extension makes a
 * flat-coloured PNG, a silent 8 kHz mono 16-bit WAV or a short MP4. It then adds a zip package for
 * each T025, T026, T030 or T036 template item that has a zipUrl, and subtitle files plus a clip
 * for T052 items. All outputs collect in one insertion-ordered map keyed by bare file name, so a
 * later entry replaces an earlier one of the same name. Only then are they written under
 * server.files, skipping any path that normalizes outside that folder. The media are placeholders
 * made in code: PNGs are assembled by hand from IHDR, IDAT and IEND chunks of 8-bit RGB rows, and
 * the audio holds only zero samples.
 */
class GameFiles {
    /** The seed collections of this part whose "files/..." values are made here. */
    static final String[] COLLECTIONS = {"templates", "bookStructure", "gameWords", "sparkQuestions", "sparkInteracts"};

    /** The zip games: T025 magic colours, T026 spot the difference, T030 card translation, T036 find the objects. */
    static final java.util.Set<String> ZIP_GAMES = java.util.Set.of("T025", "T026", "T030", "T036");

    interface Pixels {
        int rgb(int x, int y);
    }

    static void make(StubServer server) throws IOException {
        Store store = server.store;
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (String collection : COLLECTIONS) media(store.all(collection), out);
        for (JsonElement e : store.all("templates")) {
            JsonObject row = e.getAsJsonObject();
            String code = GameRoutes.s(row, "templateCode");
            JsonObject templateOut = row.has("templateOut") ? row.getAsJsonObject("templateOut") : new JsonObject();
            JsonArray list = templateOut.has("list") ? templateOut.getAsJsonArray("list") : new JsonArray();
            for (JsonElement item : list) {
                JsonObject o = item.getAsJsonObject();
                String zip = seedName(GameRoutes.s(o, "zipUrl"));
                if (!zip.isEmpty() && ZIP_GAMES.contains(code)) out.put(zip, zipFor(code));
                if (code.equals("T052")) dubbing(o, out);
            }
        }
        for (Map.Entry<String, byte[]> f : out.entrySet()) {
            java.nio.file.Path file = server.files.resolve(f.getKey()).normalize();
            if (file.startsWith(server.files)) Files.write(file, f.getValue());
        }
    }

    /** "files/x.png" -> "x.png"; anything else -> "". */
    static String seedName(String v) {
        return v.startsWith("files/") && v.length() > 6 && !v.substring(6).contains("/") ? v.substring(6) : "";
    }

    private static void media(JsonElement e, Map<String, byte[]> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) media(entry.getValue(), out);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) media(x, out);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String name = seedName(e.getAsString());
            if (name.endsWith(".png") || name.endsWith(".jpg")) out.put(name, picture(name));
            else if (name.endsWith(".wav") || name.endsWith(".mp3")) out.put(name, wav(1000));
            else if (name.endsWith(".mp4")) out.put(name, video(name));
        }
    }

    // ---- fun dubbing: subtitles from the clip's sentences ----

    private static void dubbing(JsonObject clip, Map<String, byte[]> out) {
        JsonArray sentences = clip.has("childList") ? clip.getAsJsonArray("childList") : new JsonArray();
        StringBuilder srt = new StringBuilder();
        StringBuilder lrc = new StringBuilder("[ti:" + GameRoutes.s(clip, "enName") + "]\n");
        int n = 0;
        for (JsonElement e : sentences) {
            JsonObject s = e.getAsJsonObject();
            int start = GameRoutes.n(s, "startSecond", 0), end = GameRoutes.n(s, "endSecond", 0);
            srt.append(++n).append('\n').append(srtTime(start)).append(" --> ").append(srtTime(end)).append('\n')
                    .append(GameRoutes.s(s, "enName")).append('\n');
            if (!GameRoutes.s(s, "cnName").isEmpty()) srt.append(GameRoutes.s(s, "cnName")).append('\n');
            srt.append('\n');
            lrc.append(String.format("[%02d:%02d.%02d]", start / 60000, start / 1000 % 60, start % 1000 / 10))
                    .append(GameRoutes.s(s, "enName")).append('\n');
        }
        for (String key : new String[]{"lyricUrl", "secondAudioUrl"}) {
            String name = seedName(GameRoutes.s(clip, key));
            if (name.endsWith(".srt")) out.put(name, srt.toString().getBytes(StandardCharsets.UTF_8));
            if (name.endsWith(".lrc")) out.put(name, lrc.toString().getBytes(StandardCharsets.UTF_8));
        }
        int length = 1000;
        for (JsonElement e : sentences) {
            String name = seedName(GameRoutes.s(e.getAsJsonObject(), "lyricUrl"));
            if (name.endsWith(".lrc")) out.put(name, lrc.toString().getBytes(StandardCharsets.UTF_8));
            length = Math.max(length, GameRoutes.n(e.getAsJsonObject(), "endSecond", 0));
        }
        // The clip lasts as long as its sentences.
        String video = seedName(GameRoutes.s(clip, "videoUrl"));
        if (video.endsWith(".mp4")) out.put(video, Mp4.clip(length));
    }

    static String srtTime(int ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    // ---- zip games ----

    static byte[] zipFor(String templateCode) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        Charset gbk = Charset.forName("GBK");
        switch (templateCode) {
            case "T025": {
                // Magic colours: a grey picture; tapping the marked regions in order colours them in, each with its sound.
                // Positions are {x,y,w,h} in sixths of the picture's pixels (the game scales by 6 * fit ratio).
                entries.put("magic/zipConfig.json", ("[{\"blackBgImage\":\"grey.png\",\"passOrder\":\"1\",\"tinyImages\":["
                        + "{\"audio\":\"red.wav\",\"clickOrder\":\"1\",\"imageName\":\"step1.png\",\"position\":\"{2,2,6,6}\"},"
                        + "{\"audio\":\"blue.wav\",\"clickOrder\":\"2\",\"imageName\":\"step2.png\",\"position\":\"{12,6,6,6}\"}]}]").getBytes(gbk));
                entries.put("magic/grey.png", png(120, 90, (x, y) -> inBox(x, y, 12, 12, 36, 36) || inBox(x, y, 72, 36, 36, 36) ? 0x606060 : 0x202020));
                entries.put("magic/step1.png", png(120, 90, (x, y) -> inBox(x, y, 12, 12, 36, 36) ? 0xE03030 : inBox(x, y, 72, 36, 36, 36) ? 0x606060 : 0x202020));
                entries.put("magic/step2.png", png(120, 90, (x, y) -> inBox(x, y, 12, 12, 36, 36) ? 0xE03030 : inBox(x, y, 72, 36, 36, 36) ? 0x3050E0 : 0x202020));
                entries.put("magic/red.wav", wav(800));
                entries.put("magic/blue.wav", wav(800));
                break;
            }
            case "T026": {
                // Spot the difference: two pictures that differ in the two marked squares.
                entries.put("diff/zipConfig.json", ("[{\"passOrder\":\"1\",\"leftImage\":\"left1.png\",\"rightImage\":\"right1.png\",\"tinyImages\":["
                        + "{\"position\":\"{3,3,4,4}\"},{\"position\":\"{12,8,4,4}\"}]}]").getBytes(gbk));
                entries.put("diff/left1.png", png(120, 90, (x, y) -> 0x80C080));
                entries.put("diff/right1.png", png(120, 90, (x, y) -> inBox(x, y, 18, 18, 24, 24) ? 0xF0D020 : inBox(x, y, 72, 48, 24, 24) ? 0x2040C0 : 0x80C080));
                break;
            }
            case "T036": {
                // Find the objects: a scene, and the things to find in it (each with its picture, sound and place).
                entries.put("find/zipConfig.json", ("[{\"blackBgImage\":\"scene.png\",\"tinyImages\":["
                        + "{\"audio\":\"apple.wav\",\"imageName\":\"apple.png\",\"position\":\"{2,2,4,4}\"},"
                        + "{\"audio\":\"ball.wav\",\"imageName\":\"ball.png\",\"position\":\"{13,9,4,4}\"}]}]").getBytes(gbk));
                entries.put("find/scene.png", png(120, 90, (x, y) -> inBox(x, y, 12, 12, 24, 24) ? 0xD02020 : inBox(x, y, 78, 54, 24, 24) ? 0x2080F0 : 0x70B050));
                entries.put("find/apple.png", png(48, 48, (x, y) -> 0xD02020));
                entries.put("find/ball.png", png(48, 48, (x, y) -> 0x2080F0));
                entries.put("find/apple.wav", wav(800));
                entries.put("find/ball.wav", wav(800));
                break;
            }
            case "T030": {
                // Card translation: picture-book pages (read, or follow-read the voice pages) with page sound and lyric.
                StringBuilder json = new StringBuilder("[{\"vcState\":\"PictureBookTypeHomePage\",\"voiceName\":\"cover.wav\",\"lyr\":\"cover.lrc\",\"bgImgName\":\"cover.png\",\"templateNumber\":\"1\"}");
                String[][] pages = {{"p1", "This is a cat."}, {"p2", "This is a dog."}};
                for (String[] p : pages) {
                    json.append(",{\"vcState\":\"PictureBookTypeVoicePlay\",\"voiceName\":\"").append(p[0]).append(".wav\",\"lyr\":\"")
                            .append(p[0]).append(".lrc\",\"bgImgName\":\"").append(p[0]).append(".png\",\"templateNumber\":\"2\",")
                            .append("\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"").append(p[1]).append("\",\"timeTotal\":1500}");
                    entries.put("cards/" + p[0] + ".png", picture(p[0] + ".png"));
                    entries.put("cards/" + p[0] + ".wav", wav(1500));
                    entries.put("cards/" + p[0] + ".lrc", ("[00:00.00]" + p[1] + "\n").getBytes(StandardCharsets.UTF_8));
                }
                json.append("]");
                entries.put("cards/zipConfig.json", json.toString().getBytes(gbk));
                entries.put("cards/cover.png", picture("cover.png"));
                entries.put("cards/cover.wav", wav(800));
                entries.put("cards/cover.lrc", "[00:00.00]Cards\n".getBytes(StandardCharsets.UTF_8));
                break;
            }
            default:
                throw new IllegalArgumentException("not a zip game: " + templateCode);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static boolean inBox(int x, int y, int left, int top, int w, int h) {
        return x >= left && x < left + w && y >= top && y < top + h;
    }

    // ---- media ----

    /** A 96x96 picture: a colour picked from the name, with a lighter square in the middle. */
    static byte[] picture(String name) {
        if (name.contains("jigsaw")) {
            // A jigsaw picture: nine differently coloured cells, so every piece has its place.
            int[] cells = {0xE04040, 0xE0A040, 0xE0E040, 0x40E040, 0x40E0E0, 0x4040E0, 0xA040E0, 0xE040A0, 0x808080};
            return png(96, 96, (x, y) -> cells[y / 32 * 3 + x / 32]);
        }
        int h = name.hashCode();
        int base = ((64 + (h & 0x7f)) << 16) | ((64 + ((h >> 8) & 0x7f)) << 8) | (64 + ((h >> 16) & 0x7f));
        int light = base + 0x303030;
        return png(96, 96, (x, y) -> x >= 24 && x < 72 && y >= 24 && y < 72 ? light : base);
    }

    static byte[] png(int width, int height, Pixels pixels) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int c = pixels.rgb(x, y);
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[8192];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, width);
        int32(ihdr, height);
        ihdr.writeBytes(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** Silence of the given length: 8 kHz, mono, 16 bit. */
    static byte[] wav(int ms) {
        int dataSize = 8 * ms * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        int32le(out, 36 + dataSize);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        int32le(out, 16);
        int16le(out, 1);
        int16le(out, 1);
        int32le(out, 8000);
        int32le(out, 16000);
        int16le(out, 2);
        int16le(out, 16);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        int32le(out, dataSize);
        out.writeBytes(new byte[dataSize]);
        return out.toByteArray();
    }

    /** A video named outside a dubbing clip (a student's posted work): a short MP4 (see Mp4). */
    static byte[] video(String name) {
        return Mp4.clip(3000);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void int32le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void int16le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }
}
