// Stand-in for Android-PickerView (com.bigkoo.pickerview): settings a builder hands to its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** Shown wheels: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String title = "";
    public int submitColor = Color.parseColor("#057dff");
    public int cancelColor = Color.parseColor("#057dff");
    public int dividerColor = Color.parseColor("#d5d5d5");
    public boolean outSideCancelable = true;
}
