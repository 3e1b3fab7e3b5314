// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/** Year / month / day / hour / minute wheels; Submit reports them as two-digit strings (year four). */
public class DateTimePicker extends WheelPicker {

    public static final int NONE = -1;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    private final int timeMode;
    private int startYear = 2010;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int endDay = 31;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    private OnDateTimePickListener onDateTimePickListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public DateTimePicker(Activity activity, int timeMode) {
        super(activity);
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout columns) {
        // The wheels carry no unit labels in this stub, unlike the library, which by default
        // labels its date and time columns (年, 月, 日, 时, 分).
        yearWheel = numberWheel(columns, startYear, endYear, selectedYear, false);
        monthWheel = numberWheel(columns, 1, 12, selectedMonth, true);
        dayWheel = numberWheel(columns, 1, 31, selectedDay, true);
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDay();
            }
        };
        yearWheel.setOnValueChangedListener(relimit);
        monthWheel.setOnValueChangedListener(relimit);
        limitDay();
        if (timeMode != NONE) {
            // HOUR_12 is treated here exactly like HOUR_24, giving hours startHour..endHour (0..23
            // unless a time range is set); the library's 12-hour mode shows an hour wheel of 1..12
            // instead.
            hourWheel = numberWheel(columns, startHour, endHour, selectedHour, true);
            minuteWheel = numberWheel(columns, 0, 59, selectedMinute, true);
            hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    limitMinute();
                }
            });
            limitMinute();
        }
    }

    private void limitDay() {
        int y = yearWheel.getValue();
        setRange(monthWheel, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12, monthWheel.getValue());
        int m = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int minD = (y == startYear && m == startMonth) ? startDay : 1;
        int maxD = Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), (y == endYear && m == endMonth) ? endDay : 31);
        setRange(dayWheel, minD, maxD, dayWheel.getValue());
    }

    private void limitMinute() {
        int h = hourWheel.getValue();
        setRange(minuteWheel, h == startHour ? startMinute : 0, h == endHour ? endMinute : 59, minuteWheel.getValue());
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            String hour = hourWheel == null ? "" : two(hourWheel.getValue());
            String minute = minuteWheel == null ? "" : two(minuteWheel.getValue());
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(String.valueOf(yearWheel.getValue()),
                    two(monthWheel.getValue()), two(dayWheel.getValue()), hour, minute);
        }
    }

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
