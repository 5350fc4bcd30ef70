package com.dorririo.rojmel.utils;

/**
 * Receives the date chosen in a picker dialog. The pickers pass the day, the one-based month and
 * the year, in that order, so year + "-" + month + "-" + day reads day-month-year, e.g. "5-3-2024".
 */
public interface DatePickerSelectionInterface {

    void onDateSelected(int year, int month, int day);

    void onStartDateSelected(int year, int month, int day);

    void onEndDateSelected(int year, int month, int day);
}
