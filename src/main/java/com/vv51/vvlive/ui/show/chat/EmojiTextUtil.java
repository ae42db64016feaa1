/*
 * Turns a SpannableString whose emoji are stored as placeholder tokens back into text. Each match
 * of the placeholder pattern is paired, in order, with the EmojiconSpan of the same index.
 * toPlainText replaces each token with that span's emoji text. getPlainTextLength does the same
 * pairing but counts characters instead, charging 3 per emoji.
 */
package com.vv51.vvlive.ui.show.chat;

import android.text.SpannableString;

import com.vv51.vvlive.vvbase.emojicon.EmojiconSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextUtil {

    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>");

    public static String toPlainText(SpannableString ss) {
        if (ss != null) {
            EmojiconSpan[] spans = ss.getSpans(0, ss.length(), EmojiconSpan.class);
            int spanCount = spans.length;
            int plainTxtLength = ss.length();
            ArrayList<Replacement> replacements = new ArrayList<Replacement>();
            Matcher m = PLACEHOLDER_PATTERN.matcher(ss);
            int count = 0;
            // Pairing stops when either the matches or the spans run out. Placeholders beyond the
            // span count stay in the text unchanged.
            while (m.find() && count < spanCount) {
                m.group();
                int start = m.start();
                int end = m.end();
                String text = spans[count].getEmojiText();
                replacements.add(new Replacement(start, end, text));
                count++;
            }
            // Copies the text between replacements and substitutes each token. For "ab", a token
            // and "c", with one span whose emoji text is ":)", the result is "ab:)c".
            String s = "";
            int lastIndex = 0;
            for (Replacement r : replacements) {
                if (r.start > lastIndex) {
                    s += ss.subSequence(lastIndex, r.start).toString();
                }
                lastIndex = r.end;
                s += r.text;
            }
            // Appends whatever follows the last token, or the whole input when nothing was
            // replaced.
            if (plainTxtLength > lastIndex) {
                s += ss.subSequence(lastIndex, plainTxtLength).toString();
            }
            return s;
        }
        return "";
    }

    public static int getPlainTextLength(SpannableString ss) {
        if (ss != null) {
            EmojiconSpan[] spans = ss.getSpans(0, ss.length(), EmojiconSpan.class);
            int spanCount = spans.length;
            int plainTxtLength = ss.length();
            ArrayList<Replacement> replacements = new ArrayList<Replacement>();
            Matcher m = PLACEHOLDER_PATTERN.matcher(ss);
            int count = 0;
            while (m.find() && count < spanCount) {
                m.group();
                int start = m.start();
                int end = m.end();
                String text = spans[count].getEmojiText();
                replacements.add(new Replacement(start, end, text));
                count++;
            }
            // Same walk as toPlainText, summing lengths instead. "ab", a token and "c" give 2 + 3
            // + 1 = 6, whatever the emoji text's real length is.
            int s = 0;
            int lastIndex = 0;
            for (Replacement r : replacements) {
                if (r.start > lastIndex) {
                    s += r.start - lastIndex;
                }
                lastIndex = r.end;
                // 每个表情按 3 个字符计算
                s += 3;
            }
            if (plainTxtLength > lastIndex) {
                s += plainTxtLength - lastIndex;
            }
            return s;
        }
        return 0;
    }

    /**
     * One placeholder match: start is inclusive and end exclusive, as Matcher reports them, plus
     * the text that replaces it.
     */
    static class Replacement {

        public int start;
        public int end;
        public String text;

        Replacement(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }
}
