package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.dorririo.rojmel.utils.DatePickerSelectionInterface;

import java.util.Calendar;

/**
 * The dialog opens on the date passed in the arguments, if any, and cannot go past today. The
 * chosen date is reported to delegate.
 */
@SuppressLint("ValidFragment")
public class  StartDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public DatePickerSelectionInterface delegate=null;

@NonNull
@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the date from the arguments, or the current date if they can't be read
        int year,month,day;
        // With no arguments, getArguments() returns null and the resulting exception falls back to
        // today's date. Missing keys inside present arguments read as 0 instead.
        try {
        year = getArguments().getInt("year");
        month = getArguments().getInt("month");
        day = getArguments().getInt("day");
        }catch (Exception e){
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datepickerdialog= new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, this, year, month, day);
        // Future dates cannot be chosen.
        datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return datepickerdialog;
        }

@Override
public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are 0-based, so this converts to 1-based. For example, March arrives
        // as 2 and is passed on as 3. A picker that the system rebuilt, as on a turn of the
        // device, has lost its delegate, so its date goes nowhere and is picked again.
        if (delegate == null) {
            return;
        }
        delegate.onStartDateSelected(day,month+1,year);
        }

}
