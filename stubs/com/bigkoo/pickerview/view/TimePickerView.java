// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A dialog of year, month and day wheels; submit hands the chosen day (at midnight) to the listener. */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String cancelText, submitText;
    private final boolean outSideCancelable;
    private final Calendar date, startDate, endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText,
                          boolean outSideCancelable, Calendar date, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.outSideCancelable = outSideCancelable;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                (picker, year, month, day) -> listener.onTimeSelect(new GregorianCalendar(year, month, day).getTime(), null),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        if (endDate != null) dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
