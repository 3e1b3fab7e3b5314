/*
 * Reads the file line by line with a small state machine: current is the entry being built and
 * text collects its lines. A timing line starts a new entry and closes any unfinished one. A blank
 * line or the end of the file closes the current entry. Text lines count only while an entry is
 * open. toMillis turns one matched half of a timing line into milliseconds.
 */
package com.belvitia.lelteacher.utils.spark;

import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取 SRT 字幕文件：每一段（序号、"开始 --> 结束" 时间行、一行或多行文字）变成一句 Lrc，
 * 时间单位为毫秒，多行文字以换行连接。Returns the entries in file order, or null when the file
 * cannot be read.
 */
public class SRTReader {

    /**
     * Groups 1 to 4 hold the start and groups 5 to 8 the end. Either a comma or a dot may come
     * before the milliseconds, and find() allows other text on the same line.
     */
    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    public static List<Lrc> read(File file) {
        // A missing file gives null, as a read error does; an empty file gives an empty list.
        if (file == null || !file.exists()) {
            return null;
        }
        List<Lrc> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            Lrc current = null;
            StringBuilder text = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // a UTF-8 byte order mark may start the file
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                Matcher m = TIME_LINE.matcher(line);
                if (m.find()) {
                    // A timing line with no blank line before it still closes the previous entry.
                    if (current != null) {
                        current.setText(text.toString());
                        list.add(current);
                    }
                    // The text is filled in when the entry closes; an entry with no text lines
                    // gets an empty string.
                    current = new Lrc(toMillis(m, 1), toMillis(m, 5), null);
                    text.setLength(0);
                } else if (line.trim().isEmpty()) {
                    if (current != null) {
                        current.setText(text.toString());
                        list.add(current);
                        current = null;
                        text.setLength(0);
                    }
                } else if (current != null) {
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append(line.trim());
                }
                // a line outside a block (the sequence number) is skipped
            }
            // Keeps the last entry when the file ends without a blank line.
            if (current != null) {
                current.setText(text.toString());
                list.add(current);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    private static long toMillis(Matcher m, int start) {
        long h = Long.parseLong(m.group(start));
        long min = Long.parseLong(m.group(start + 1));
        long s = Long.parseLong(m.group(start + 2));
        String msText = m.group(start + 3);
        // "5" means 500 ms and "05" 50 ms, as written after the comma
        while (msText.length() < 3) {
            msText = msText + "0";
        }
        long ms = Long.parseLong(msText);
        // 01:02:03,5 gives ((1 * 60 + 2) * 60 + 3) * 1000 + 500 = 3,723,500 ms.
        return ((h * 60 + min) * 60 + s) * 1000 + ms;
    }
}
