// Stand-in for Android-PickerView 4.x's TimePickerView: a platform TimePickerDialog (24 h) when hours or
// minutes are picked, else a DatePickerDialog; the chosen time goes to OnTimeSelectListener.onTimeSelect.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected AlertDialog createDialog() {
        boolean[] type = mPickerOptions.type;
        // This stub shows one dialog: a time alone when hour or minute is picked, otherwise a date
        // alone. The library shows a wheel for each true entry of type, seconds included.
        if (type[3] || type[4]) {
            return new TimePickerDialog(mPickerOptions.context, (view, hour, minute) -> {
                mDate.set(Calendar.HOUR_OF_DAY, hour);
                mDate.set(Calendar.MINUTE, minute);
                mDate.set(Calendar.SECOND, 0);
                mDate.set(Calendar.MILLISECOND, 0);
                mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), view);
            }, mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE), true);
        }
        return new DatePickerDialog(mPickerOptions.context, (view, year, month, day) -> {
            mDate.set(year, month, day);
            mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), view);
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
    }
}
