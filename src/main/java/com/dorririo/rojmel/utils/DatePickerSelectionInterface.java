package com.dorririo.rojmel.utils;

/**
 * Receives the date chosen in a picker dialog.
 */
public interface DatePickerSelectionInterface {

    void onDateSelected(int year, int month, int day);

    void onStartDateSelected(int year, int month, int day);

    void onEndDateSelected(int year, int month, int day);
}
