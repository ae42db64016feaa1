/*
 * Wires three PickerView columns under a root view into a year, month and day picker. setDate
 * fills the year column from minYear to maxYear, the month column with 1 to 12, and the day column
 * with as many days as the given month has, then installs scroll listeners. Scrolling year or
 * month rebuilds the day list for the new month length and leap-year rule, keeping the day
 * position where it fits. Every column scroll updates the stored fields and notifies the
 * DateChangeListener. getDate turns the current selection into text that DATE_FORMAT can parse.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import android.content.Context;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.customview.pickerview.PickerItem;
import com.vv51.vvlive.vvbase.customview.pickerview.PickerView;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatePickerView {

    /**
     * month is zero-based, 0 to 11, while day is the natural day of month.
     */
    private int year, month, day;
    /**
     * setMinYear and setMaxYear only take effect on the next setDate, which builds the year list
     * and its selection offset.
     */
    private int minYear = 1840, maxYear = 2100; // 对月日的处理由内部逻辑完成
    private DateChangeListener listener = null;
    private View rootView;
    private PickerView yearView, monthView, dayView;

    public DatePickerView(View rootView) {
        this.rootView = rootView;
        setRootView(rootView);
    }

    // month按照自然月
    public void setDate(int year, int month, int day) {
        // Month numbers as text, matched against String.valueOf of a natural month to pick 31 or
        // 30 days; any other month is treated as February.
        String[] monthLarge = { "1", "3", "5", "7", "8", "10", "12" };
        String[] monthSmall = { "4", "6", "9", "11" };
        List<String> monthL = Arrays.asList(monthLarge);
        List<String> monthS = Arrays.asList(monthSmall);

        // 初始化参数
        Context context = rootView.getContext();
        this.year = year;
        this.month = month - 1;
        this.day = day;

        // 年份控件初始化
        yearView = (PickerView) rootView.findViewById(R.id.year);
        yearView.setCycle(false);
        yearView.setCenterTextMaxSize(ViewUtils.dpToPx(context, 20.0f));
        yearView.setSpacingRatio(3.5f);
        yearView.setCenterLineMargin(ViewUtils.dpToPx(context, 12.0f));
        yearView.setCenterLineStrokeWidth(ViewUtils.dpToPx(context, 0.5f));
        yearView.setData(buildRange(minYear, maxYear, "年"));
        // Year items are indexed from minYear, so the position is the offset: year 1990 with
        // minYear 1939 selects position 51.
        yearView.setSelected(this.year - minYear);

        // 月份控件初始化
        monthView = (PickerView) rootView.findViewById(R.id.month);
        monthView.setCycle(true);
        monthView.setCenterTextMaxSize(ViewUtils.dpToPx(context, 20.0f));
        monthView.setSpacingRatio(3.5f);
        monthView.setCenterLineMargin(ViewUtils.dpToPx(context, 12.0f));
        monthView.setCenterLineStrokeWidth(ViewUtils.dpToPx(context, 0.5f));
        monthView.setData(buildRange(1, 12, "月"));
        monthView.setSelected(this.month);

        // 日控件初始化
        dayView = (PickerView) rootView.findViewById(R.id.day);
        dayView.setCycle(true);
        dayView.setCenterTextMaxSize(ViewUtils.dpToPx(context, 20.0f));
        dayView.setSpacingRatio(3.5f);
        dayView.setCenterLineMargin(ViewUtils.dpToPx(context, 12.0f));
        dayView.setCenterLineStrokeWidth(ViewUtils.dpToPx(context, 0.5f));

        List<PickerItem> dayItemList;
        // Uses the natural month parameter, not the shifted field, because the lists hold natural
        // numbers.
        if (monthL.contains(String.valueOf(month))) {
            dayItemList = this.buildRange(1, 31, "日");
        } else if (monthS.contains(String.valueOf(month))) {
            dayItemList = this.buildRange(1, 30, "日");
        } else if ((year % 4 == 0 && (year % 100 != 0)) || (year % 400 == 0)) {
            dayItemList = this.buildRange(1, 29, "日");
        } else {
            dayItemList = this.buildRange(1, 28, "日");
        }
        dayView.setData(dayItemList);
        // Day d sits at position d - 1.
        dayView.setSelected(this.day - 1);

        // 日期选择事件的内部逻辑定义
        // 年份选择后处理内部逻辑
        yearView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onScrolling(PickerItem item) {
                int index = 0;
                index = item.getValue();
                // The item's value is used as an offset from minYear, the same mapping as the
                // initial selection.
                DatePickerView.this.year = minYear + index;

                /****** 过多逻辑 *******/
                index += minYear;

                // days records the length of the rebuilt list for the bound check below; it stays
                // 31 for long months.
                int days = 31;
                // The month comes from the month column's position plus one, so it matches the
                // natural-month lists. The day position is saved before setData and restored after
                // it.
                if (monthL.contains(String.valueOf(monthView.getSelectedPos() + 1))) {       // 确定选择的月份
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 31, "日"));
                    dayView.setSelected(index_TEXTDAY);
                } else if (monthS.contains(String.valueOf(monthView.getSelectedPos() + 1))) { // 确定选择的月份
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 30, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 30;
                } else if ((index % 4 == 0 && (index % 100 != 0)) || (index % 400 == 0)) {
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 29, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 29;
                } else {
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 28, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 28;
                }
                // 处理越界日期
                if (dayView.getSelectedPos() > days - 1) {
                    // A saved position past the new list's end moves to its last day. For example,
                    // day 29 of February sits at position 28; moving to a non-leap year leaves 28
                    // items, so position 27, day 28, is selected.
                    dayView.setSelected(days - 1);
                }

                if (listener != null) {
                    listener.onDateChanged();
                }
            }

            @Override
            public void onSelected(PickerItem item) {
            }
        });

        // 月份选择后要进行多次逻辑处理
        monthView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onScrolling(PickerItem item) {

                int index = 0;
                index = item.getValue();
                // Stores the zero-based position; index is raised to the natural month only for
                // the length checks.
                DatePickerView.this.month = index;

                /****** 过多逻辑 *******/

                index += 1; // 下标加1取值

                // Leap years are judged from the year column's position plus minYear, so this
                // handler uses the year currently shown.
                int days = 31;
                if (monthL.contains(String.valueOf(index))) {       // 确定月份 - 此处是考虑了成自然月
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 31, "日"));
                    dayView.setSelected(index_TEXTDAY);
                } else if (monthS.contains(String.valueOf(index))) { // 确定月份
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 30, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 30;
                } else if (((yearView.getSelectedPos() + minYear) % 4 == 0 && (((yearView.getSelectedPos() + minYear) % 100) != 0))
                        || ((yearView.getSelectedPos() + minYear) % 400 == 0)) {
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 29, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 29;
                } else {
                    int index_TEXTDAY = dayView.getSelectedPos();
                    dayView.setData(buildRange(1, 28, "日"));
                    dayView.setSelected(index_TEXTDAY);
                    days = 28;
                }
                // 处理越界日期
                if (dayView.getSelectedPos() > days - 1) {
                    dayView.setSelected(days - 1);
                }

                if (listener != null) {
                    listener.onDateChanged();
                }
            }

            @Override
            public void onSelected(PickerItem item) {
            }
        });

        // 日期选择完毕后的日期事件获取
        dayView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onScrolling(PickerItem item) {
                int index = 0;
                index = item.getValue();
                // Day positions start at 0, while the field stores the natural day.
                DatePickerView.this.day = index + 1;

                if (listener != null) {
                    listener.onDateChanged();
                }

            }

            @Override
            public void onSelected(PickerItem item) {
            }
        });
    }

    // 列表生成
    private List<PickerItem> buildRange(int from, int to, String str) {
        List<PickerItem> list = new ArrayList<PickerItem>();
        // Both ends are inclusive: buildRange(1, 12, suffix) gives 12 items, each a number
        // followed by the suffix.
        for (int i = from; i <= to; i++) {
            list.add(new PickerItem(String.valueOf(i) + str));
        }
        return list;

    }

    /**
     * Shared static format. getDate writes unpadded numbers such as 1990-3-5, which this pattern
     * still parses.
     */
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public String getDate() {
        StringBuffer sbf = new StringBuffer();
        // The year comes from the year column's position, not the year field, while month and day
        // come from the fields. Month is shifted back to natural.
        sbf.append(yearView.getSelectedPos() + minYear).append("-");
        sbf.append(month + 1).append("-");
        sbf.append(day);
        return sbf.toString();
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public static interface DateChangeListener {
        public void onDateChanged();
    }

    public void setChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }
}
