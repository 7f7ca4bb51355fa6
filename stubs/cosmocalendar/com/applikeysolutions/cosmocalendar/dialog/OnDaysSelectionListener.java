// Stand-in for CosmoCalendar (not served by any registry): told the picked days when the dialog's confirm button is pressed.
package com.applikeysolutions.cosmocalendar.dialog;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.List;

public interface OnDaysSelectionListener {
    void onDaysSelected(List<Day> selectedDays);
}
