/*
 * Static helpers that KscLine uses to read times, split lyric text into highlight tokens,
 * recognize a leading singer tag and strip brackets, plus a sort of lines by start time.
 */
package com.vv51.vvlive.ui.customview.ksc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KscParser {

    /**
     * Reads "mm:ss.mmm" by splitting on colon or dot: "01:02.345" gives 62345. The third part is
     * taken as whole milliseconds, so "01:02.5" gives 62005.
     */
    public static int parseTime(String text) {
        int minutes;
        int seconds;
        int millis;

        String[] parts = text.split(":|\\.");

        minutes = Integer.valueOf(parts[0]);
        seconds = Integer.valueOf(parts[1]);
        millis = Integer.valueOf(parts[2]);


        millis += minutes * 60 * 1000 + seconds * 1000;

        return millis;
    }

    public static List<String> tokenize(String line) {
        List<String> ret = new ArrayList();

        // Each match is one token: a parenthesized tag ending in a colon, a bracketed group kept
        // as one unit, or a single character. For example, "(duet:)ab[cd]" yields "duet:", "a",
        // "b", "cd".
        Pattern pattern = Pattern.compile("\\(.+:\\s*\\)|\\[.+?\\]|.");
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) {
            String str = matcher.group().replaceAll("\\(|\\)|\\[|\\]", "");
            ret.add(str);
        }


        return ret;
    }

    /**
     * Only the part before the first colon is checked for the listed substrings.
     */
    public static boolean isSingerTag(String group) {
        boolean isTag = false;
        String[] arr = group.split(":");
        if (arr.length > 0){
            isTag = (arr[0].trim().contains("男") || arr[0].trim().contains("女") || arr[0].trim().contains("合")
                || arr[0].trim().contains("man") || arr[0].trim().contains("woman") || arr[0].trim().contains("duet"));
        }
        return isTag;
    }

    public static String stripBrackets(String line) {
        return line.replaceAll("\\(|\\)|\\[|\\]", "");
    }

    /**
     * Sorts the list in place by ascending start time and returns the same list.
     */
    public static List<KscLine> sortByStart(List<KscLine> list) {
        new LinkedHashMap();
        Collections.sort(list, new LineOrderComparator());
        return list;
    }


    static class LineOrderComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj1) {
            return compareStart((KscLine)obj, (KscLine)obj1);
        }

        public int compareStart(KscLine c1, KscLine c2) {
            return c1.getStartTime() - c2.getStartTime();
        }
    }
}
