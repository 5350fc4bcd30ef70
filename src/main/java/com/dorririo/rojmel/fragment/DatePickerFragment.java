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
 * The date picker of the add dialogs: StartDatePickerFragment's twin, reporting the chosen date
 * to delegate through onDateSelected.
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public DatePickerSelectionInterface delegate = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the date from the arguments, or the current date if they can't be read
        int year, month, day;
        try {
            year = getArguments().getInt("year");
            month = getArguments().getInt("month");
            day = getArguments().getInt("day");
        } catch (Exception e) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, this, year, month, day);
        // Future dates cannot be chosen.
        datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return datepickerdialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Same order as StartDatePickerFragment: day, 1-based month, year; a rebuilt picker has no
        // delegate.
        if (delegate == null) {
            return;
        }
        delegate.onDateSelected(day, month + 1, year);
    }

}
