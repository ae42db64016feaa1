/*
 * Holds static helpers that turn raw values into display text and that fill Android views. One
 * group formats ages, relative times, dates and large counts as Chinese strings. Another group
 * loads images into Fresco views and falls back to a placeholder or hides the view. A third group
 * wraps '#'-delimited topics in a TextView in clickable, coloured spans. The last group decodes a
 * packed purchase count, whose digits above 100000 pick a time unit and whose lower five digits
 * hold the count, into localized strings. The helpers share no state, so they can be called in any
 * order.
 */
package com.vv51.vvlive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 显示辅助类
 */
public class DisplayHelper {

    private static final Pattern SPECIAL_TOKEN_PATTERN = Pattern.compile("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>");

    /**
     * Only the value 2 selects the female icon, and every other value, including 0, falls back to
     * the male icon; getGenderIcon below applies the same rule but returns the Drawable.
     */
    public static int getGenderIconRes(Context context, short gender) {
        return gender == 2 ? R.drawable.global_female : R.drawable.global_male;
    }

    public static Drawable getGenderIcon(Context context, short gender) {
        return gender == 2 ? context.getResources().getDrawable(R.drawable.global_female) : context.getResources().getDrawable(R.drawable.global_male);
    }

    /**
     * Takes the year difference, then subtracts one if this year's birthday has not yet come. For
     * example, with a year difference of 24, the same month, today on day 14 and the birthday on
     * day 15, the result is 23.
     */
    public static int getAge(long birthDayMillis) {
        Date birthDay = new Date(birthDayMillis);
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused for the birthday, so today's fields must be read before this
        // call overwrites them.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

    /**
     * Compares calendar fields from coarse to fine and returns at the first level that differs:
     * years, then month, then days, then hours, then minutes. It compares field values, not
     * elapsed time, so times just across a boundary count as one whole unit.
     */
    public static String getTimeAgo(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar past = Calendar.getInstance();
        past.setTimeInMillis(millis);
        String result = null;
        int pm = 0;
        int pd = 0;
        int ph = 0;
        int pmi = 0;
        pm = past.get(Calendar.MONTH);
        pd = past.get(Calendar.DAY_OF_MONTH);
        ph = past.get(Calendar.HOUR_OF_DAY);
        pmi = past.get(Calendar.MINUTE);
        int py = now.get(Calendar.YEAR) - past.get(Calendar.YEAR);
        // Any year difference wins, so two moments one day apart across the year boundary give
        // "1年前".
        if (py >= 1) {
            result = String.format("%d年前", py);
            return result;
        }
        int yearNow = now.get(Calendar.MONTH);

        // When only the month differs, the result is the past time's own month and day,
        // zero-padded, for example "03-07", instead of a relative phrase.
        int dis = yearNow - pm;
        if (dis != 0) {
            result = String.format("%02d-%02d", pm + 1, pd);
            return result;

        } else {
            int md = now.get(Calendar.DAY_OF_MONTH) - pd;
            if (md >= 1) {
                result = String.format("%d天前", md);
                return result;
            } else {
                // For example, 09:55 and 10:05 on the same day differ by 1 in the hour field, so
                // the result is "1个小时前" even though 10 minutes passed.
                int dh = now.get(Calendar.HOUR_OF_DAY) - ph;
                if (dh != 0) {
                    result = String.format("%d个小时前", dh);
                    return result;
                } else {
                    int dmi = now.get(Calendar.MINUTE) - pmi;
                    // A minute difference of 0 or 1 gives "刚刚"; 2 or more gives "N分钟前".
                    if (dmi > 1) {
                        result = String.format("%d分钟前", dmi);
                        return result;
                    } else {
                        result = String.format("刚刚");
                        return result;
                    }
                }

            }
        }
    }

    /**
     * A new SimpleDateFormat is built on each call and uses the default locale and time zone.
     */
    public static String formatDateCn(long millis) {
        DateFormat dfmt = new SimpleDateFormat("yyyy年MM月dd日");
        return dfmt.format(new Date(millis));
    }

    public static String formatTimeHms(long millis) {
        DateFormat dfmt = new SimpleDateFormat("HH:mm:sss:SSS");
        return dfmt.format(new Date(millis));
    }

    /**
     * Unlike getTimeAgo, this uses elapsed milliseconds and divides down in stages. For example,
     * 7200 s is not under 60, becomes 120 min, which is not under 60, then becomes 2 h, giving
     * "2小时前". A time in the future gives a negative value and therefore "刚刚".
     */
    public static String getRelativeTime(final long timeMillis) {
        final String reg = "yyyy年MM月dd日";
        String result = null;
        long now = System.currentTimeMillis();
        long dis = (now - timeMillis) / 1000;
        if (dis < 60) {
            return "刚刚";
        } else {
            dis /= 60;
        }
        if (dis < 60) {
            result = String.format("%d分钟前", dis);
            return result;
        } else {
            dis /= 60;
        }
        if (dis < 24) {
            result = String.format("%d小时前", dis);
            return result;
        } else {
            dis /= 24;
        }
        if (dis < 30) {
            result = String.format("%d天前", dis);
            return result;
        }
        // Thirty or more whole days produce an absolute date in the same pattern as formatDateCn.
        SimpleDateFormat sdf = new SimpleDateFormat(reg);
        Date date = new Date(timeMillis);
        result = sdf.format(date);
        return result;
    }

    /**
     * Delegates straight to loadImageOrFallback; iconId is not read here.
     */
    public static void loadImageWithIds(SimpleDraweeView image, String placeHolderUrl, String imgUrl, int[] iconId) {
        loadImageOrFallback(image, placeHolderUrl, imgUrl);
    }

    /**
     * A non-zero first icon id wins over both URLs, and the address is the configured prefix, the
     * id and the mobile suffix joined together. A null, empty or zero-first array falls through to
     * the URL fallback chain.
     */
    public static void loadImageByIdOrFallback(SimpleDraweeView image, String placeHolderUrl, String imgUrl, int[] iconId) {
        if (iconId != null && iconId.length > 0 && iconId[0] != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageURI(Uri.parse(CfgInfoUtil.getFamilyVipImgPrefix()
                    + iconId[0]) + CfgInfoUtil.getMobileImgSuffix());
        } else {
            loadImageOrFallback(image, placeHolderUrl, imgUrl);
        }
    }

    /**
     * Preference order is imgUrl, then placeholderUrl, then hiding the view. Each shown branch
     * sets VISIBLE again because a previous call on the same view may have set it to GONE.
     */
    public static void loadImageOrFallback(SimpleDraweeView image, String placeHolderUrl, String imgUrl) {
        if (!TextFormat.isBlank(imgUrl)) {
            image.setVisibility(View.VISIBLE);
            image.setImageURI(Uri.parse(imgUrl));
        } else {
            if (!TextFormat.isBlank(placeHolderUrl)) {
                image.setVisibility(View.VISIBLE);
                image.setImageURI(Uri.parse(placeHolderUrl));
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Spans are set on the caller's builder at offsets computed from charSequence, so the builder
     * must hold the same text at the same positions; otherwise setSpan can throw an index error.
     * The listener may be null, in which case clicks do nothing.
     */
    public static void linkifyTopicsWithCallback(final Context context, TextView view, String charSequence, SpannableStringBuilder builder, final TopicClickListener listener) {
        // Marks each '#' position so the second loop can pair them up.
        boolean flag[] = new boolean[charSequence.length()];
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == '#') {
                flag[i] = true;
            } else {
                flag[i] = false;
            }
        }

        // A value of -1 means no '#' is currently open.
        int start = -1;
        for (int i = 0; i < flag.length; i++) {
            if (flag[i]) {
                if (start == -1) {
                    start = i;
                }
                // The next '#' after an opening one closes the topic. For example, in "a#song#b"
                // start is 1 and i is 6, so the span covers "#song#" at [1, 7) and a click passes
                // "song". Two adjacent '##' form a span whose click passes an empty string, and an
                // unpaired last '#' gets no span.
                if (i - start >= 1) {
                    final String topic = charSequence.substring(start, i + 1);
                    ClickableSpan cs = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            String topicTxt = topic.substring(1, topic.length() - 1);
                            if (listener != null) {
                                listener.onTopicClick(topicTxt);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.color_ff8a43));
                        }
                    };

                    // The ClickableSpan handles taps and sets the draw colour, and the
                    // ForegroundColorSpan colours the same range with the same colour.
                    builder.setSpan(cs, start, i + 1, 0);
                    ForegroundColorSpan what = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8a43));
                    builder.setSpan(what, start, i + 1, 0);

                    // Resetting lets the following '#' open a new topic instead of closing this
                    // one again.
                    start = -1;
                } else {
                    // This is reached only when i equals start, that is, on the '#' that just
                    // opened a topic.
                    start = i;
                }
            }
        }
        // Without LinkMovementMethod, ClickableSpans in a TextView receive no touch events.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(builder);
    }

    /**
     * Receives the topic text without its surrounding '#' characters.
     */
    public static interface TopicClickListener {
        public void onTopicClick(String regex);
    }

    public static void showSpannable(Context context, TextView view, SpannableStringBuilder builder, SpannableString spannable, int viewMaxWidth) {
        BaseChatMessage.loadEmojisInto(context, spannable, viewMaxWidth, view, builder);
    }

    /**
     * Pairs '#' characters in the same way as linkifyTopicsWithCallback, but builds its own
     * builder from the text and uses the theme colour. A click opens the topic room directly.
     */
    public static void linkifyTopics(final Context context, TextView view, String charSequence) {
        boolean flag[] = new boolean[charSequence.length()];
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == '#') {
                flag[i] = true;
            } else {
                flag[i] = false;
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);

        int start = -1;
        for (int i = 0; i < flag.length; i++) {
            if (flag[i]) {
                if (start == -1) {
                    start = i;
                }
                if (i - start >= 1) {
                    final String topic = charSequence.substring(start, i + 1);
                    ClickableSpan cs = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            String regex = topic.substring(1, topic.length() - 1);
                            // The context is cast at click time, so a non-Activity context fails
                            // only when a topic is tapped.
                            TopicRoomActivity.start((Activity) context, regex, 1, "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.theme_main_2));
                        }
                    };
                    builder.setSpan(cs, start, i + 1, 0);
                    ForegroundColorSpan what = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_main_2));
                    builder.setSpan(what, start, i + 1, 0);
                    start = -1;
                } else {
                    start = i;
                }
            }
        }
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(builder);
    }

    /**
     * Values below 10000 are printed as they are. Values up to but not including 99990000 are
     * shown in units of 10000 with one decimal and a "w" suffix. Anything larger is capped at
     * "9999w+".
     */
    public static String formatCountWan(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 99990000) {
            float kWan = 100.0f;
            float base = 10000.0f;
            DecimalFormat df = new DecimalFormat("#0.0");
            // The factors cancel to count / 10000 in float. For example, 123456 gives 12.3456,
            // which is formatted as "12.3w".
            return df.format(count * 0.01f / base * kWan) + "w";
        } else {
            return "9999w+";
        }
    }

    /**
     * Decodes countNum as unit index times 100000 plus count. For example, 300012 gives index 3
     * (month) and count 12. A countNum of 0 returns the discount text. An index outside 1 to 6
     * other than 0 uses that same discount text as the unit.
     */
    public static String getBuyToolUnitText(long countNum, String expiration) {
        String countStr = "";
        long count = 0;
        String unit = "";
        if (countNum != 0) {
            // Only the lower five digits form the count, so counts must stay below 100000 or they
            // spill into the unit index.
            count = countNum % 100000;
            int unitIdx = (int) (countNum / 100000);
            switch (unitIdx) {
                case 0:
                    break;
                case 1:
                    unit = ViewResourceUtil.getStringById(R.string.day);
                    break;
                case 2:
                    unit = ViewResourceUtil.getStringById(R.string.week);
                    break;
                case 3:
                    unit = ViewResourceUtil.getStringById(R.string.month);
                    break;
                case 4:
                    unit = ViewResourceUtil.getStringById(R.string.year);
                    break;
                case 5:
                    unit = ViewResourceUtil.getStringById(R.string.hour);
                    break;
                case 6:
                    unit = ViewResourceUtil.getStringById(R.string.minute);
                    break;
                default:
                    unit = ViewResourceUtil.getStringById(R.string.buy_gift_discount);
                    break;
            }
            // With a unit index, the five-digit remainder and the unit fill the format. With index
            // 0, the whole countNum is used and the unit is the last character of expiration, so
            // expiration must then be non-null and non-empty.
            if (unitIdx > 0)
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_tool_unit), count, unit);
            else
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_tool_unit), countNum, expiration.substring(expiration.length() - 1));

        } else {
            countStr = ViewResourceUtil.getStringById(R.string.buy_gift_discount);
        }
        return countStr;
    }

    /**
     * Decodes the same way as getBuyToolUnitText but uses the short format. An unknown unit index
     * gives an empty unit, and 0 returns an empty string instead of the discount text.
     */
    public static String getBuyToolUnitTextS(long countNum, String expiration) {
        String countStr = "";
        long count = 0;
        String unit = "";
        if (countNum != 0) {
            count = countNum % 100000;
            int unitIdx = (int) (countNum / 100000);
            switch (unitIdx) {
                case 0:
                    break;
                case 1:
                    unit = ViewResourceUtil.getStringById(R.string.day);
                    break;
                case 2:
                    unit = ViewResourceUtil.getStringById(R.string.week);
                    break;
                case 3:
                    unit = ViewResourceUtil.getStringById(R.string.month);
                    break;
                case 4:
                    unit = ViewResourceUtil.getStringById(R.string.year);
                    break;
                case 5:
                    unit = ViewResourceUtil.getStringById(R.string.hour);
                    break;
                case 6:
                    unit = ViewResourceUtil.getStringById(R.string.minute);
                    break;
                default:
                    unit = "";
                    break;
            }

            if (unitIdx > 0)
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_tool_unit_s), count, unit);
            else
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_tool_unit_s), countNum, expiration.substring(expiration.length() - 1));

        } else {
            countStr = "";
        }
        return countStr;
    }

    /**
     * Returns the count part of a packed value. For example, 300012 gives 12, while 45 has no unit
     * digits and is returned whole.
     */
    public static long getCountRemainder(long countNum) {
        long count = 0;
        if (countNum != 0) {
            count = countNum % 100000;
            long unitIdx = countNum / 100000;
            // without a unit part the whole value is the count
            if (unitIdx <= 0) {
                count = countNum;
            }
        }
        return count;
    }

    /**
     * Multiplies the decoded count by inputNum and appends the unit. For example, 300012 with
     * inputNum 2 gives "24" followed by the month string. Index 0 uses the last character of
     * expiration as the unit, and 0 overall returns an empty string.
     */
    public static String getBuyAllTotalText(long countNum, long inputNum, String expiration) {
        String countStr = "";
        long count = 0;
        String unit = "";
        if (countNum != 0) {

            count = countNum % 100000;
            unit = "";
            int unitIdx = (int) (countNum / 100000);
            // There is no default branch here, so an index of 7 or more leaves the unit empty.
            switch (unitIdx) {
                case 0:
                    break;
                case 1:
                    unit = ViewResourceUtil.getStringById(R.string.day);
                    break;
                case 2:
                    unit = ViewResourceUtil.getStringById(R.string.week);
                    break;
                case 3:
                    unit = ViewResourceUtil.getStringById(R.string.month);
                    break;
                case 4:
                    unit = ViewResourceUtil.getStringById(R.string.year);
                    break;
                case 5:
                    unit = ViewResourceUtil.getStringById(R.string.hour);
                    break;
                case 6:
                    unit = ViewResourceUtil.getStringById(R.string.minute);
                    break;
            }
            // Both branches take the count from getCountRemainder, which already returns the whole
            // value when there is no unit index.
            if (unitIdx > 0) {
                long unitCnt = getCountRemainder(countNum) * inputNum;
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_all_total_number), unitCnt + unit);
            } else {
                unit = expiration.substring(expiration.length() - 1);
                long unitCnt = getCountRemainder(countNum) * inputNum;
                countStr = String.format(ViewResourceUtil.getStringById(R.string.buy_all_total_number), unitCnt + unit);
            }
        } else {
            countStr = "";
        }
        return countStr;
    }

}
