/*
 * Shows a birthday picker that keeps a year, natural month and day, displays the age and star sign
 * derived from them, and returns the final date. onCreateDialog builds a DatePickerView bounded by
 * minYear and the current year. Every picker change runs syncDateFromPicker, which reparses the
 * picker's date text, pulls a future date back to today and refreshes both labels. The held date
 * goes to the DateSetListener when the fragment is destroyed.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.text.ParseException;
import java.util.Calendar;

public class BirthdayDialog extends BaseDialogFragment {

    private DatePickerView datePicker;
    private TextView ageText, constellationText;
    private int year, month, day;
    private final int minYear = 1939;
    private DateSetListener listener;
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    public interface DateSetListener {
        public void onDateSet(int year, int month, int day);
    }

    public void setOnDateSetListener(DateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 生日的dialog内部自己进行逻辑处理
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_editinfo_age, null);

        Dialog dialog = createDialog(contentView);

        initTimePicker(contentView);

        ageText = (TextView) contentView.findViewById(R.id.tv_dialog_age);
        constellationText = (TextView) contentView.findViewById(R.id.tv_dialog_xz);

        showYear(calculateAge(year, month));
        showConstellation(getConstellation(month, day));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, with the date last set or synced.
        if (listener != null) {
            listener.onDateSet(year, month, day);
        }
    }

    public void setBirthday(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to store a natural month.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    private void initTimePicker(View v) {
        View view = v.findViewById(R.id.ll_timepicker);
        datePicker = new DatePickerView(view);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int currentYear = c.get(Calendar.YEAR);

        datePicker.setMinYear(minYear);
        datePicker.setMaxYear(currentYear);

        datePicker.setChangeListener(new DatePickerView.DateChangeListener() {
            @Override
            public void onDateChanged() {
                syncDateFromPicker();
            }
        });

        // setDate selects the year at index year - minYear, so a smaller year is raised first. The
        // bounds above must be set before setDate builds the year list.
        if (year < minYear)
            year = minYear;
        datePicker.setDate(year, month, day);
    }

    private void syncDateFromPicker() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(DatePickerView.DATE_FORMAT.parse(datePicker.getDate()).getTime());
            year = c.get(Calendar.YEAR);
            // Kept zero-based until the increment below, so it compares directly with currm.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

            // 处理越界日期
            Calendar cc = Calendar.getInstance();
            cc.setTimeInMillis(System.currentTimeMillis());
            int curry = cc.get(Calendar.YEAR);
            int currm = cc.get(Calendar.MONTH);
            int currd = cc.get(Calendar.DAY_OF_MONTH);
            // Only the current year can hold a future date, since the picker ends there. Such a
            // date is reset to today, and setDate needs the natural month currm + 1.
            if (year == curry && (month > currm || (month == currm && day > currd))) {
                logger.info("日期越界调整");
                datePicker.setDate(curry, currm + 1, currd);

                year = curry;
                month = currm;
                day = currd;
            }

            month += 1; // +1是日期选择显示的问题
            logger.info("Date : " + String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
            showYear(calculateAge(year, month));
            showConstellation(getConstellation(month, day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showYear(int age) {
        // 显示年龄
        ageText.setText(String.valueOf(age));
    }

    private void showConstellation(String constellation) {
        // 显示星座
        constellationText.setText(constellation);
    }

    public static int calculateAge(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int cYear = c.get(Calendar.YEAR);
        int age = cYear - year;
        // Only year and month count: a July or later birth takes one year off, so year Y, month 8,
        // checked in year Y + 24 gives 23.
        if (month > 6) // 下半年出生的减一岁
            age -= 1;

        if (age < 0)
            age = 0;
        return age;// 容错
    }

    public static String getConstellation(int month, int day) {
        String constellation = "";
        if (month > 0 && day > 0 && month <= 12) {
            String[] constellationArr = { "魔羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                                         "天蝎座", "射手座" };
            // Each int entry is the first day of the sign beginning in that month, and earlier
            // days fall to the previous sign. Month 1, day 10 is before 20, giving (1 - 1) % 12 =
            // 0. Month 12, day 25 is not before 22, giving 12 % 12 = 0, the same first entry.
            constellation = constellationArr[(month - (day < new int[] { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 }[month - 1] ? 1 : 0))
                                    % 12];
        }
        return constellation;
    }
}
