/*
 * Turns a lyric file into a list of Lrc lines sorted by start time, built either from LRC time
 * tags or from SRT cue blocks. parseLrcFromFile reads the whole file with readLines. For a .txt
 * file it scans every line for an SRT time range and hands all lines to parseSrt on the first hit;
 * otherwise the lines go to parseLrc. Both parsers build the list, sort it by start time and
 * return it. parseLrc fills in end times itself, while parseSrt keeps the end time written in each
 * cue. fraction and srtMillis turn the matched digit groups into milliseconds.
 */
package com.belvitia.lelteacher.utils.view.linelrc_view;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads lyric files into Lrc lines, sorted by start time; each line ends where the next begins
 * (the last one 5 s after its start, or at its own end time in SRT text).
 * LRC: "[mm:ss.xx]text", several time tags on one line repeat the text.
 * Text (.txt) files: SRT blocks ("00:00:01,000 --> 00:00:03,500" then the text) when the file
 * has any; otherwise read as LRC.
 */
public class LrcHelper {

    /**
     * The groups are minutes (1 to 3 digits), seconds, and an optional fraction after '.' or ':'.
     * "[01:02.5]" gives 1, 2 and "5", which parseLrc turns into 62500 ms.
     */
    private static final Pattern LRC_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    /**
     * Groups 1-4 are the start (hours, minutes, seconds, fraction) and groups 5-8 the end, the
     * split srtMillis relies on. "00:01:02,500 --> 00:01:05,000" spans 62500 to 65000 ms.
     */
    private static final Pattern SRT_TIME = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");
    private static final long LAST_LINE_MS = 5000;

    /** isText: the file is a .txt lyric (see the class comment). Null when it can't be read. */
    public static List<Lrc> parseLrcFromFile(File file, boolean isText) {
        List<String> lines = readLines(file);
        if (lines == null) {
            return null;
        }
        if (isText) {
            for (String line : lines) {
                // One matching line anywhere is enough to treat the whole file as SRT; any LRC
                // tags in it are then ignored.
                if (SRT_TIME.matcher(line).find()) {
                    return parseSrt(lines);
                }
            }
        }
        return parseLrc(lines);
    }

    public static List<Lrc> parseLrc(List<String> lines) {
        List<Lrc> list = new ArrayList<>();
        for (String raw : lines) {
            Matcher m = LRC_TAG.matcher(raw);
            List<Long> times = new ArrayList<>();
            int textStart = 0;
            // Only tags that follow each other from the start of the line count, because m.start()
            // must equal the end of the previous tag. "[00:10][00:20]Hi" yields two times with the
            // text "Hi", while a tag that comes after text stays part of the text.
            while (m.find() && m.start() == textStart) {
                long min = Long.parseLong(m.group(1));
                long sec = Long.parseLong(m.group(2));
                long ms = fraction(m.group(3));
                times.add((min * 60 + sec) * 1000 + ms);
                textStart = m.end();
            }
            // Lines with no leading tag, such as blank lines or headers without a time, are
            // dropped.
            if (times.isEmpty()) {
                continue;
            }
            String text = raw.substring(textStart).trim();
            for (Long t : times) {
                list.add(new Lrc(t, 0L, text));
            }
        }
        // The list is sorted before end times are set, since each end time is the next line's
        // start. With starts 1000 and 4000, the first line ends at 4000 and the last at 4000 +
        // 5000 = 9000.
        Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        for (int i = 0; i < list.size(); i++) {
            Lrc lrc = list.get(i);
            lrc.setEndtime(i + 1 < list.size() ? list.get(i + 1).getTime() : lrc.getTime() + LAST_LINE_MS);
        }
        return list;
    }

    public static List<Lrc> parseSrt(List<String> lines) {
        List<Lrc> list = new ArrayList<>();
        Lrc current = null;
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            Matcher m = SRT_TIME.matcher(line);
            // A time line closes any open block, so cues with no blank line between them still
            // split; the text buffer is then reset for the new cue.
            if (m.find()) {
                if (current != null) {
                    current.setText(text.toString());
                    list.add(current);
                }
                current = new Lrc(srtMillis(m, 1), srtMillis(m, 5), null);
                text.setLength(0);
            } else if (line.trim().isEmpty()) {
                if (current != null) {
                    current.setText(text.toString());
                    list.add(current);
                    current = null;
                    text.setLength(0);
                }
            } else if (current != null) {
                // Cue text spread over several lines is joined with single spaces.
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(line.trim());
            }
        }
        // The last block may end at the end of the file without a blank line.
        if (current != null) {
            current.setText(text.toString());
            list.add(current);
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        return list;
    }

    private static List<String> readLines(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A UTF-8 byte order mark is read as U+FEFF at the start of the first line.
                // Removing it lets the first tag match at offset 0.
                if (lines.isEmpty() && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure returns null, the same as a missing file, so callers check one
            // failure value.
            return null;
        }
        return lines;
    }

    /** "5" is 500 ms, "05" 50 ms, "005" 5 ms. */
    private static long fraction(String digits) {
        if (digits == null || digits.isEmpty()) {
            return 0;
        }
        StringBuilder d = new StringBuilder(digits);
        while (d.length() < 3) {
            d.append('0');
        }
        return Long.parseLong(d.toString());
    }

    /**
     * start is 1 for the cue's start time and 5 for its end. "01:00:00,250" gives
     * ((1*60+0)*60+0)*1000+250 = 3600250 ms.
     */
    private static long srtMillis(Matcher m, int start) {
        long h = Long.parseLong(m.group(start));
        long min = Long.parseLong(m.group(start + 1));
        long s = Long.parseLong(m.group(start + 2));
        return ((h * 60 + min) * 60 + s) * 1000 + fraction(m.group(start + 3));
    }
}
