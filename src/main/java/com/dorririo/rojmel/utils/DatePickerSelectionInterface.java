package com.dorririo.rojmel.utils;

/**
 * Receives the date chosen in a picker dialog: the day, the one-based month and the year.
 */
public interface DatePickerSelectionInterface {

    void onDateSelected(int day, int month, int year);

    void onStartDateSelected(int day, int month, int year);

    void onEndDateSelected(int day, int month, int year);
}
