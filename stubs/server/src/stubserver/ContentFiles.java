// Stand-in backend: the downloadable content of the Books & content part, made at start from small plain files
// written here in code. Every "files/book/NAME" value of the seed is made under the served folder's "book/" folder:
// the unit packages by name (see ZIPS: one top folder each, as DownloadCommon unpacks them and the readers look one
// folder down), a cover "covers/NAME.png" (a module's, a unit's, a picture book's; "_" for a space, an optional
// "@WxH" before the ending for a size other than 96x64) a picture with its name,
// other names by their ending (.png a small picture, .mp3/.wav a short silent sound, .mp4 a tiny real
// clip, .lrc/.srt timed lines, .pdf a two-page document, .json/.txt text).
// The package layouts the readers expect:
//  - click-read (module type 3, T013): <dir>/TT1Click.json (GBK): [{bgName, secondBgName, voices[{voiceName, Lyr,
//    review, rect "{x,y,w,h}", animationName, type}]}], the page pictures named "*@2x.png" and each voice's sound and
//    lyric file;
//  - picture click (type 4, T014): <dir>/TT1Click.json (GBK): [{bgName, locations[{voiceName, rect, type}],
//    orderVoices[{voiceName, Lyr}]}];
//  - picture book (type 12, T015): <dir>/PictureBook.json (UTF-8): [{vcState, voiceName, lyr, bgImgName,
//    templateNumber, reviewType, contentLyr, timeTotal}] (the folder's name must not contain "msc");
//  - animated picture book (T050): <dir>/zipConfig.json (GBK): {voiceName (the clip), lrcName (SRT), showLists[{imgName,
//    lyrPositions "1,2"}]}.
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;

class ContentFiles {
    static final String PREFIX = "files/book/";
    private static final Charset GBK = Charset.forName("GBK");

    /** Timed lines of the lyric and subtitle files named in the seed (by file name). */
    private static final Map<String, String[]> LINES = new LinkedHashMap<>();

    static {
        LINES.put("hello_song", new String[]{"00:00.00", "Hello, hello, how are you?", "00:01.50", "I am fine, thank you.",
                "00:03.00", "Hello, hello, nice to meet you."});
        LINES.put("hello_video", new String[]{"00:00.00", "Hello! I am Tom.", "00:01.50", "Nice to meet you."});
        LINES.put("fruit_song", new String[]{"00:00.00", "I like the red apple.", "00:01.50", "I see a little cat."});
    }

    static void make(StubServer server) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        collect(server.store.data, names);
        Path dir = server.files.resolve("book");
        Files.createDirectories(dir);
        for (String name : names) {
            Path file = dir.resolve(name).normalize();
            if (!file.startsWith(dir)) continue;
            Files.createDirectories(file.getParent());
            Files.write(file, content(name));
        }
    }

    private static void collect(JsonElement e, Set<String> names) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) collect(entry.getValue(), names);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, names);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith(PREFIX) && v.length() > PREFIX.length() && !v.contains(" ")) names.add(v.substring(PREFIX.length()));
        }
    }

    /** The bytes of one served file, by its name. */
    static byte[] content(String name) throws IOException {
        switch (name) {
            case "read_unit1.zip":
                return zip(clickRead("ReadUnit1"));
            case "click_read.zip":
                return zip(clickRead("ClickRead"));
            case "look_unit1.zip":
                return zip(pictureClick("LookUnit1"));
            case "picbook_story.zip":
                return zip(pictureBook("LittleCat"));
            case "animated_story.zip":
                return zip(animatedBook("LittleCatMovie"));
            case "apple_chant.mp3":
                // the listening module's track without lyrics: long enough to seek in
                return mp3(6000);
            default:
                if (name.startsWith("covers/")) {
                    // "covers/NAME.png" (96x64) or "covers/NAME@WxH.png"; "_" in NAME stands for a space.
                    String title = name.substring(7, name.lastIndexOf('.'));
                    int width = 96, height = 64, at = title.lastIndexOf('@');
                    if (at > 0 && title.substring(at + 1).matches("\\d+x\\d+")) {
                        String[] size = title.substring(at + 1).split("x");
                        width = Integer.parseInt(size[0]);
                        height = Integer.parseInt(size[1]);
                        title = title.substring(0, at);
                    }
                    return cover(title.replace('_', ' '), width, height);
                }
                return byEnding(name);
        }
    }

    static byte[] byEnding(String name) {
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        String ending = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        switch (ending) {
            case ".png":
            case ".jpg":
                return png(name, 64, 64);
            case ".mp3":
                return mp3(LINES.containsKey(base) ? linesEnd(base) : 1000);
            case ".wav":
                return wav(1000);
            case ".mp4":
                return Mp4.clip(3000);
            case ".lrc":
                return lrc(base);
            case ".srt":
                return srt(base);
            case ".pdf":
                return pdf(base.replace('_', ' '));
            default:
                return ("Stand-in content \"" + name + "\" of the Books part.\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    // ---- packages ----

    /** Click-read pages: two pages, the second with a video region (type 6); one region switches the picture (type 7). */
    static Map<String, byte[]> clickRead(String dir) {
        Map<String, byte[]> e = new LinkedHashMap<>();
        String json = "[{\"title\":\"第一页\",\"bgName\":\"page1@2x.png\",\"secondBgName\":\"page1b@2x.png\",\"voices\":["
                + "{\"voiceName\":\"hello.mp3\",\"Lyr\":\"hello.lrc\",\"review\":\"Hello, I am Tom.\",\"rect\":\"{2,2,12,6}\",\"animationName\":\"\",\"type\":\"1\"},"
                + "{\"voiceName\":\"apple.mp3\",\"Lyr\":\"apple.lrc\",\"review\":\"This is an apple.\",\"rect\":\"{2,12,12,6}\",\"animationName\":\"\",\"type\":\"7\"}]},"
                + "{\"title\":\"第二页\",\"bgName\":\"page2@2x.png\",\"secondBgName\":\"\",\"voices\":["
                + "{\"voiceName\":\"cat.mp3\",\"Lyr\":\"cat.lrc\",\"review\":\"I see a cat.\",\"rect\":\"{4,4,12,8}\",\"animationName\":\"\",\"type\":\"1\"},"
                + "{\"voiceName\":\"clip.mp4\",\"Lyr\":\"\",\"review\":\"\",\"rect\":\"{4,16,10,6}\",\"animationName\":\"\",\"type\":\"6\"}]}]";
        e.put(dir + "/TT1Click.json", json.getBytes(GBK));
        e.put(dir + "/page1@2x.png", png("page1", 128, 128));
        e.put(dir + "/page1b@2x.png", png("page1b", 128, 128));
        e.put(dir + "/page2@2x.png", png("page2", 128, 128));
        e.put(dir + "/hello.mp3", mp3(1500));
        e.put(dir + "/apple.mp3", mp3(1500));
        e.put(dir + "/cat.mp3", mp3(1500));
        e.put(dir + "/clip.mp4", Mp4.clip(2000));
        e.put(dir + "/hello.lrc", timed("00:00.00", "Hello,", "00:00.80", "I am Tom."));
        e.put(dir + "/apple.lrc", timed("00:00.00", "This is", "00:00.70", "an apple."));
        e.put(dir + "/cat.lrc", timed("00:00.00", "I see", "00:00.70", "a cat."));
        return e;
    }

    /** Picture click: one page with two regions, and the page's sounds in reading order. */
    static Map<String, byte[]> pictureClick(String dir) {
        Map<String, byte[]> e = new LinkedHashMap<>();
        String json = "[{\"title\":\"看图说话\",\"bgName\":\"look1@2x.png\",\"locations\":["
                + "{\"voiceName\":\"apple.mp3\",\"rect\":\"{2,2,12,8}\",\"type\":\"1\"},"
                + "{\"voiceName\":\"cat.mp3\",\"rect\":\"{16,2,12,8}\",\"type\":\"1\"}],"
                + "\"orderVoices\":[{\"voiceName\":\"apple.mp3\",\"Lyr\":\"apple.lrc\"},{\"voiceName\":\"cat.mp3\",\"Lyr\":\"cat.lrc\"}]}]";
        e.put(dir + "/TT1Click.json", json.getBytes(GBK));
        e.put(dir + "/look1@2x.png", png("look1", 128, 128));
        e.put(dir + "/apple.mp3", mp3(1500));
        e.put(dir + "/cat.mp3", mp3(1500));
        e.put(dir + "/apple.lrc", timed("00:00.00", "This is", "00:00.70", "an apple."));
        e.put(dir + "/cat.lrc", timed("00:00.00", "I see", "00:00.70", "a cat."));
        return e;
    }

    /** A picture book: cover, two read-aloud pages, a word page, a song page and a question page (question Q1001). */
    static Map<String, byte[]> pictureBook(String dir) {
        Map<String, byte[]> e = new LinkedHashMap<>();
        String json = "[{\"vcState\":\"PictureBookTypeHomePage\",\"voiceName\":\"title.mp3\",\"lyr\":\"title.lrc\",\"bgImgName\":\"cover.png\",\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"The Little Cat\",\"timeTotal\":1500},"
                + "{\"vcState\":\"PictureBookTypeVoicePlay\",\"voiceName\":\"p1.mp3\",\"lyr\":\"p1.lrc\",\"bgImgName\":\"p1.png\",\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"This is a little cat.\",\"timeTotal\":2000},"
                + "{\"vcState\":\"PictureBookTypeVoicePlay\",\"voiceName\":\"p2.mp3\",\"lyr\":\"p2.lrc\",\"bgImgName\":\"p2.png\",\"reviewType\":\"reviewTypeParagraph\",\"contentLyr\":\"The cat likes milk. The cat likes to play.\",\"timeTotal\":3000},"
                + "{\"vcState\":\"PictureBookTypeWord\",\"voiceName\":\"w1.mp3\",\"lyr\":\"w1.lrc\",\"bgImgName\":\"w1.png\",\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"cat\",\"timeTotal\":1000},"
                + "{\"vcState\":\"PictureBookTypeMusic\",\"voiceName\":\"song.mp3\",\"lyr\":\"song.lrc\",\"bgImgName\":\"song.png\",\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"Little cat, little cat.\",\"timeTotal\":2000},"
                + "{\"vcState\":\"PictureBookTypeWorkTitle\",\"voiceName\":\"\",\"lyr\":\"q.lrc\",\"bgImgName\":\"q.png\",\"templateNumber\":\"Q1001\",\"reviewType\":\"reviewTypeSentence\",\"contentLyr\":\"\",\"timeTotal\":0}]";
        e.put(dir + "/PictureBook.json", json.getBytes(StandardCharsets.UTF_8));
        for (String page : new String[]{"cover", "p1", "p2", "w1", "song", "q"}) e.put(dir + "/" + page + ".png", png(page, 96, 64));
        e.put(dir + "/title.mp3", mp3(1500));
        e.put(dir + "/p1.mp3", mp3(2000));
        e.put(dir + "/p2.mp3", mp3(3000));
        e.put(dir + "/w1.mp3", mp3(1000));
        e.put(dir + "/song.mp3", mp3(2000));
        e.put(dir + "/title.lrc", timed("00:00.00", "The Little Cat"));
        e.put(dir + "/p1.lrc", timed("00:00.00", "This is a little cat."));
        e.put(dir + "/p2.lrc", timed("00:00.00", "The cat likes milk.", "00:01.50", "The cat likes to play."));
        e.put(dir + "/w1.lrc", timed("00:00.00", "cat"));
        e.put(dir + "/song.lrc", timed("00:00.00", "Little cat, little cat,", "00:01.00", "where are you?"));
        e.put(dir + "/q.lrc", timed("00:00.00", "Which one is the apple?"));
        return e;
    }

    /** An animated picture book: a clip, its SRT subtitles (4 lines) and two pages showing lines 1-2 and 3-4. */
    static Map<String, byte[]> animatedBook(String dir) {
        Map<String, byte[]> e = new LinkedHashMap<>();
        String json = "{\"title\":\"小猫\",\"voiceName\":\"story.mp4\",\"lrcName\":\"story.srt\",\"showLists\":["
                + "{\"imgName\":\"s1.png\",\"lyrPositions\":\"1,2\"},{\"imgName\":\"s2.png\",\"lyrPositions\":\"3,4\"}]}";
        e.put(dir + "/zipConfig.json", json.getBytes(GBK));
        e.put(dir + "/story.mp4", Mp4.clip(4000));
        e.put(dir + "/story.srt", srtOf("This is a little cat.", "小猫很小。", "The cat likes milk.", "The cat likes to play."));
        e.put(dir + "/s1.png", png("s1", 96, 64));
        e.put(dir + "/s2.png", png("s2", 96, 64));
        return e;
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    // ---- text files ----

    /** An LRC file: pairs of "mm:ss.xx", text. */
    static byte[] timed(String... pairs) {
        StringBuilder b = new StringBuilder();
        if (pairs.length == 1) return ("[00:00.00]" + pairs[0] + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < pairs.length; i += 2) b.append('[').append(pairs[i]).append(']').append(pairs[i + 1]).append('\n');
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** How long a sound with timed lines lasts: its last line's time and 1.5 s more. */
    static int linesEnd(String base) {
        String[] t = LINES.get(base)[LINES.get(base).length - 2].split("[:.]");
        return Integer.parseInt(t[0]) * 60000 + Integer.parseInt(t[1]) * 1000 + Integer.parseInt(t[2]) * 10 + 1500;
    }

    static byte[] lrc(String base) {
        String[] lines = LINES.get(base);
        if (lines != null) return timed(lines);
        String words = base.replace('_', ' ');
        return timed("00:00.00", words, "00:01.00", words + ", once more.");
    }

    static byte[] srt(String base) {
        String[] lines = LINES.get(base);
        if (lines == null) return srtOf(base.replace('_', ' '));
        String[] texts = new String[lines.length / 2];
        for (int i = 0; i < texts.length; i++) texts[i] = lines[i * 2 + 1];
        return srtOf(texts);
    }

    /** SRT cues of one second each, numbered from 1. */
    static byte[] srtOf(String... texts) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            b.append(i + 1).append('\n').append(srtTime(i * 1000)).append(" --> ").append(srtTime(i * 1000 + 1000)).append('\n')
                    .append(texts[i]).append("\n\n");
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String srtTime(int ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** A two-page PDF, each page showing the title and its page number. */
    static byte[] pdf(String title) {
        String text = title.replace("\\", "").replace("(", "").replace(")", "");
        String[] objects = new String[7];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [3 0 R 5 0 R] /Count 2 >>";
        objects[6] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        for (int page = 0; page < 2; page++) {
            String stream = "BT /F1 18 Tf 30 140 Td (" + text + ") Tj 0 -40 Td (Page " + (page + 1) + " of 2) Tj ET";
            objects[2 + 2 * page] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 240] /Contents " + (4 + 2 * page)
                    + " 0 R /Resources << /Font << /F1 7 0 R >> >> >>";
            objects[3 + 2 * page] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        }
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) b.append(String.format("%010d 00000 n \n", offset));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- pictures and sounds ----

    /** A module's cover (seed "files/book/covers/NAME.png"): its name in white on a dark colour picked from the name. */
    static byte[] cover(String title, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int h = title.hashCode();
        g.setColor(new Color(32 + (h & 0x5f), 32 + ((h >> 8) & 0x5f), 32 + ((h >> 16) & 0x5f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        FontMetrics m = g.getFontMetrics();
        // words wrapped onto lines that fit the width, the lines centred
        java.util.List<String> lines = new java.util.ArrayList<>();
        String line = "";
        for (String word : title.split(" ")) {
            String next = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && m.stringWidth(next) > width - 8) {
                lines.add(line);
                line = word;
            } else {
                line = next;
            }
        }
        lines.add(line);
        int lineHeight = m.getHeight();
        int top = (height - lineHeight * lines.size()) / 2 + m.getAscent();
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i);
            g.drawString(l, (width - m.stringWidth(l)) / 2, top + i * lineHeight);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A picture of the given size in one colour picked from the name, with a lighter frame. */
    static byte[] png(String name, int width, int height) {
        int h = name.hashCode();
        int r = 64 + (h & 0x7f), g = 64 + ((h >> 8) & 0x7f), bl = 64 + ((h >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                boolean frame = x < 2 || y < 2 || x >= width - 2 || y >= height - 2;
                raw.write(frame ? 240 : r);
                raw.write(frame ? 240 : g);
                raw.write(frame ? 240 : bl);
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

    /** Silence as MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono; each frame 417 bytes, about 26 ms). */
    static byte[] mp3(int ms) {
        int frames = Math.max(1, ms * 44100 / 1152 / 1000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xC4;
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    /** Silence as a WAV file: 8 kHz, mono, 16 bit. */
    static byte[] wav(int ms) {
        int samples = 8 * ms, dataSize = samples * 2;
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

    private static void int32(ByteArrayOutputStream out, int v) {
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
