/*
 * Turns the LRC or SRT lines that LrcHelper parses into a map keyed 0 to n-1 in time order, with
 * start and end times cast to int milliseconds and a null text stored as "". The map is built
 * aside and swapped in only after every line is converted, so a load that throws keeps the
 * previous lines.
 */
package com.belvitia.lelteacher.utils.view.lrcview;

import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcHelper;
import com.belvitia.lelteacher.utils.view.lrcview.model.LyricsLineInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

/**
 * Loads an LRC lyric file into numbered lines (0, 1, 2 ... in time order) for ManyLyricsView.
 */
public class LyricsReader {

    private TreeMap<Integer, LyricsLineInfo> lrcLineInfos = new TreeMap<>();

    /** Throws when the file can't be read or holds no timed line. */
    public void loadLrc(File file) throws IOException {
        // The parser is chosen by a case-insensitive ".txt" extension.
        List<Lrc> lines = LrcHelper.parseLrcFromFile(file, file.getName().toLowerCase().endsWith(".txt"));
        if (lines == null) {
            throw new IOException("cannot read lyrics: " + file);
        }
        if (lines.isEmpty()) {
            throw new IOException("no timed lyric line in " + file);
        }
        TreeMap<Integer, LyricsLineInfo> infos = new TreeMap<>();
        for (int i = 0; i < lines.size(); i++) {
            Lrc lrc = lines.get(i);
            LyricsLineInfo info = new LyricsLineInfo();
            info.setStartTime((int) lrc.getTime());
            info.setEndTime((int) lrc.getEndtime());
            info.setLineLyrics(lrc.getText() == null ? "" : lrc.getText());
            infos.put(i, info);
        }
        // The new map replaces the old reference rather than refilling it, so a map handed out
        // earlier keeps its old lines.
        lrcLineInfos = infos;
    }

    public TreeMap<Integer, LyricsLineInfo> getLrcLineInfos() {
        return lrcLineInfos;
    }
}
