// Stand-in for Android-PickerView (com.bigkoo.pickerview): date/time picker dialog; confirm reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = addWheel();
            pickers[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            pickers[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                values[index] = newValue;
                refresh();
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(
                    calendar(values[0], values[1], values[2], values[3], values[4], values[5]).getTime(), v);
        }
    }

    /** Bounds each wheel by the range, given the wheels above it, and keeps every value inside. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = start.get(Calendar.YEAR);
                    max = end.get(Calendar.YEAR);
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    min = 1;
                    max = calendar(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, start.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, end.get(FIELDS[i]));
            }
            max = Math.max(max, min);
            values[i] = Math.min(Math.max(values[i], min), max);
            String[] labels = new String[max - min + 1];
            for (int k = 0; k < labels.length; k++) {
                labels[k] = (i == 1 ? min + k + 1 : min + k) + UNITS[i];
            }
            setWheel(pickers[i], min, labels, values[i]);
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
        }
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
