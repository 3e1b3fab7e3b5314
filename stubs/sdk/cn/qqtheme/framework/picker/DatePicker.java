// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/** Year / month / day wheels within a range; Submit reports "yyyy", "MM", "dd". */
public class DatePicker extends WheelPicker {

    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout columns) {
        // The year, month and day wheels carry no unit label in this stub, unlike the library,
        // which by default shows 年, 月 and 日 beside its columns.
        yearWheel = numberWheel(columns, startYear, endYear, selectedYear, false);
        monthWheel = numberWheel(columns, 1, 12, selectedMonth, true);
        dayWheel = numberWheel(columns, 1, 31, selectedDay, true);
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit();
            }
        };
        yearWheel.setOnValueChangedListener(relimit);
        monthWheel.setOnValueChangedListener(relimit);
        limit();
    }

    /** Keeps month and day inside the range and the month's length. */
    private void limit() {
        int y = yearWheel.getValue();
        int minM = y == startYear ? startMonth : 1;
        int maxM = y == endYear ? endMonth : 12;
        setRange(monthWheel, minM, maxM, monthWheel.getValue());
        int m = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int minD = (y == startYear && m == startMonth) ? startDay : 1;
        int maxD = Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), (y == endYear && m == endMonth) ? endDay : 31);
        setRange(dayWheel, minD, maxD, dayWheel.getValue());
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(yearWheel.getValue()),
                    two(monthWheel.getValue()), two(dayWheel.getValue()));
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
