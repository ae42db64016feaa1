package com.vv51.vvlive.utils.pair;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The markup of notice texts: a link is written [title](url), a highlighted part 【text】.
 */
public class MessagePatterns {
    public static final String LINK_REGEX = "\\[[^\\]]*\\]\\([^)]*\\)";
    private static final Pattern LINK = Pattern.compile(LINK_REGEX);
    private static final Pattern LINK_TITLE = Pattern.compile("\\[[^\\]]*\\]");
    private static final Pattern LINK_URL = Pattern.compile("\\([^)]*\\)");
    private static final Pattern HIGHLIGHT = Pattern.compile("【[^】]*】");
    private static final int HIGHLIGHT_COLOR = 0xFFFF8432;

    public static Matcher matchLinkMarkup(String text) {
        return LINK.matcher(text);
    }

    /**
     * Finds "[title]" within one link markup.
     */
    public static Matcher matchLinkTitle(String markup) {
        return LINK_TITLE.matcher(markup);
    }

    /**
     * Finds "(url)" within one link markup.
     */
    public static Matcher matchLinkUrl(String markup) {
        return LINK_URL.matcher(markup);
    }

    public static Matcher matchHighlight(String text) {
        return HIGHLIGHT.matcher(text);
    }

    /**
     * Colours every highlighted part of the text.
     */
    public static void applyStyles(SpannableString text) {
        Matcher matcher = HIGHLIGHT.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
