/*
 * Loads a lyrics file from the song directory, turns each `karaoke.add(...)` statement into a
 * KscLine, sorts the lines by start time and numbers them, then answers index and time lookups
 * over that list. All parsing runs synchronously in the constructor, so an instance is complete as
 * soon as it exists, or empty if decoding returned null. Time lookups count the gap before a line
 * as part of that line, through getLineStartTime.
 */
package com.vv51.vvlive.ui.customview.ksc;

import android.text.TextUtils;

import com.vv51.base.decode.file.DecodeFileUtils;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class LrcLyricsData implements LyricsData {
    /**
     * Directory that every lyrics path is resolved against; the constructor joins it to the file
     * name with a slash.
     */
    public static final String baseUrl = BeautyFilters.SongPath.SONG_DIR;
    private final Logger2 logger;

    /**
     * Holds a time value, not a list position: parsing sets it where the first duet line's section
     * begins, and it stays -1 when the file has no duet line.
     */
    private int startIndex;
    private int lineBase;
    /**
     * After parsing, kept in start-time order, with each line's setLineIndex value equal to its
     * position here.
     */
    private final List<KscLine> lines;

    public LrcLyricsData(String url) {
        this.logger = Logger2.getLogger(getClass());
        startIndex = -1;
        lineBase = 0;
        lines = new ArrayList<KscLine>();

        // A remote URL is cut down to what getPathTail returns, so http links and bare names both
        // resolve inside the local song directory.
        url = url.startsWith("http") ? TextFormat.getPathTail(url) : url ;
        url = baseUrl + "/" + url;

        loadLyrics(url);
    }

    @Override
    public KscLine getLine(int index) {
        // Out-of-range indexes, including -1 on an empty list, give null instead of throwing; the
        // time search relies on this to detect an empty list.
        return index >= 0 && lines.size() > index ? lines.get(index) : null ;
    }

    @Override
    public int getLineCount() {
        return lines.size();
    }

    @Override
    public int findLineIndex(int atTime) {
        int highBound, lowBound, mid, start;
        KscLine line;
        KscLine lastLine = getLine(getLineCount() - 1);

        if (lastLine == null || atTime < 0)
            return 0;

        if (lastLine.getEndTime() <= atTime)
            return -1;

        mid = 0;
        for (highBound = getLineCount() - 1, lowBound = 0; lowBound <= highBound; ) {
            mid = (highBound + lowBound) / 2;
            start = getLineStartTime(mid);

            line = getLine(mid);
            if (line == null)
                return -1;

            if (atTime >= start && line.getEndTime() > atTime) {
                return mid;
            } else if (atTime >= line.getEndTime()) {
                lowBound = mid + 1;
            } else if (atTime < start) {
                highBound = mid - 1;
            }
        }

        return mid;
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public LyricsSource createDrawer() {
        return new KscLineRenderer(this);
    }

    @Override
    public LyricsSource createRenderer() {
        return new KscLineDrawer(this);
    }

    @Override
    public int getTotalLineCount() {
        return lines.size();
    }

    /**
     * Same search, edge cases and return values as findLineIndex.
     */
    @Override
    public int locateLineIndex(int atTime) {
        int highBound, lowBound, mid, start;
        KscLine line;
        KscLine lastLine = getLine(getLineCount() - 1);

        if (lastLine == null || atTime < 0)
            return 0;

        if (lastLine.getEndTime() <= atTime)
            return -1;

        mid = 0;
        for (highBound = getLineCount() - 1, lowBound = 0; lowBound <= highBound; ) {
            mid = (highBound + lowBound) / 2;
            start = getLineStartTime(mid);

            line = getLine(mid);
            if (line == null)
                return -1;

            if (atTime >= start && line.getEndTime() > atTime) {
                return mid;
            } else if (atTime >= line.getEndTime()) {
                lowBound = mid + 1;
            } else if (atTime < start) {
                highBound = mid - 1;
            }
        }

        return mid;
    }

    private int getLineStartTime(int index) {
        int start = getLine(index).getStartTime(), end;

        if (index > 0) {
            end = getLine(index - 1).getEndTime();

            if (end >= start)
                end = start;
        } else {
            end = 0;
        }

        return end;
    }

    private void parseLyrics(String content) {
        BufferedReader reader = null;
        KscLine line, wav;
        try {
            reader = new BufferedReader(new StringReader(content));

            String result = null;
            int startIndex;
            int endIndex;
            String xml;
            String[] results;
            line = null;

            while ((result = reader.readLine()) != null) {
                // One text line may hold several statements separated by semicolons, and each is
                // checked on its own.
                results = result.split(";");
                for (String r : results) {
                    if (TextUtils.isEmpty(r) || !r.contains("karaoke.add"))
                        continue;
                    logger.debug(r);
                    // The argument is the text between the first '(' and the last ')', so inner
                    // parentheses stay in it; a missing or reversed pair skips the statement.
                    startIndex = r.indexOf('(');
                    endIndex = r.lastIndexOf(')');
                    if (startIndex < 0 || endIndex < 0 || startIndex >= endIndex) {
                        continue;
                    }
                    xml = r.substring(startIndex + 1, endIndex);

                    try {
                        wav = new KscLine(xml);

                        // Fixed at the first duet line met in file order, before sorting: the end
                        // time of the latest non-duet line before it, or the duet line's own start
                        // if none came first; once set, later lines never change it.
                        if (this.startIndex < 0) {
                            if (wav.isDuet()) {
                                if (line == null) {
                                    this.startIndex = wav.getStartTime();
                                } else {
                                    this.startIndex = line.getEndTime();
                                }
                            } else {
                                line = wav;
                            }
                        }
                        lines.add(wav);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sorting after all lines are read puts them in start-time order whatever the file order,
        // and the indices written next then match the positions that getLine and the search use.
        KscParser.sortByStart(lines);

        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setLineIndex(i);
        }
    }
    private void loadLyrics(String path) {
        // A null result leaves the list empty, so the instance reports zero lines instead of
        // failing.
        String content = DecodeFileUtils.decodeLrc(path);
        if (content != null) {
            parseLyrics(content);
        }
    }
}
