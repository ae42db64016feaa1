package com.vv51.vvlive.db.data.message;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageParser {
    ArrayList<MessageSegment> segments = new ArrayList<>();

    public MessageParser(String raw) {
        parse(raw);
    }
    public void parse(String raw) {
        // check length
        if (raw.length() < 12) {
            MessageSegment s = new MessageSegment();
            s.link = false;
            s.raw = raw;
            segments.add(s);
            return;
        }
        // find vv://room/[...] and vv://gvideo/[...] links
        char[] lowered = raw.toCharArray();
        for (int k = 0; k < lowered.length; k++) {
            lowered[k] = Character.toLowerCase(lowered[k]);
        }
        String input = new String(lowered);
        String targetScheme = "vv://";
        int sStart = 0;
        int i = 0;
        while (i < input.length() && i + targetScheme.length() <= input.length()
        ) {
            String scheme = input.substring(i, i + targetScheme.length());
            if (!targetScheme.equals(scheme)) {
                i += 1;
                continue;
            }
            int host_start = i + targetScheme.length();
            // The first slash after the host must be followed directly by '['; otherwise the scan
            // moves on one character.
            int path = input.indexOf('/', host_start);
            if (path == -1 || path >= input.length() || path + 1 >= input.length()
                    || path + 1 != input.indexOf('[', path + 1)) {
                i += 1;
                continue;
            }
            String host = input.substring(host_start, path);
            String type;
            if ("room".equals(host)) {
                type = "room";
            } else if ("gvideo".equals(host)) {
                type = "gvideo";
            } else {
                i += 1;
                continue;
            }
            int param_start = path + 2;
            if (param_start >= input.length()) {
                i += 1;
                continue;
            }
            int param_end = input.indexOf(']', param_start);
            if (param_end == -1) {
                i += 1;
                continue;
            }
            String param = raw.substring(param_start, param_end);
            // split to multiple param
            ArrayList<String> pairs = new ArrayList<>();
            int pair_start = 0;
            int pair_end;
            while (pair_start < param.length()) {
                pair_end = param.indexOf('&', pair_start);
                if (pair_end == -1) {
                    pairs.add(param.substring(pair_start));
                    break;
                }
                pairs.add(param.substring(pair_start, pair_end));
                pair_start = pair_end + 1;
            }
            MessageSegment s = new MessageSegment();
            s.link = true;
            s.type = type;
            s.raw = raw.substring(i, param_end+1);
            boolean syntax_error = false;
            // Each pair needs '=' and a non-empty value, though the key may be empty, and a
            // repeated key keeps its last value. One bad pair rejects the whole link, and the scan
            // resumes one character later.
            for (String pair: pairs) {
                int idx = pair.indexOf('=');
                if (idx == -1 || idx + 1 >= pair.length()) {
                    syntax_error = true;
                    break;
                }
                String key = pair.substring(0, idx);
                String val = pair.substring(idx+1);
                s.params.put(key, val);
            }
            if (syntax_error) {
                i += 1;
                continue;
            }
            // syntax ok
            if (sStart != i) {
                // from last match to this start
                MessageSegment s0 = new MessageSegment();
                s0.link = false;
                s0.raw = raw.substring(sStart, i);
                segments.add(s0);
            }
            segments.add(s);
            sStart = param_end + 1;
            i = sStart;
        }
        // Text after the last link, or the whole input when nothing matched, becomes the final
        // plain segment.
        if (sStart < raw.length()) {
            MessageSegment s = new MessageSegment();
            s.link = false;
            s.raw = raw.substring(sStart);
            segments.add(s);
        }
    }

    public ArrayList<MessageSegment> getSegments() {
        return segments;
    }

    /**
     * In plain segments type stays null and params stays empty; raw always holds the original-case
     * text.
     */
    public class MessageSegment {
        public boolean link;
        public String raw;
        public String type;
        public HashMap<String, String> params = new HashMap<>();
    }
}
