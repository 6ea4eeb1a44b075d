/*
 * Time-picker callback that writes the chosen hour and minute into the PeribadiReminder held by a
 * Compose state.
 */
package app.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final MutableState reminderState;

  public TimeSetListener(MutableState reminderState) {
    this.reminderState = reminderState;
  }

  @Override
  public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
    MutableState mutableState = this.reminderState;
    // Only the hour and minute change; every other field of the reminder keeps its old value.
    mutableState.setValue(
        copyWithTime((PeribadiReminder) mutableState.getValue(), hourOfDay, minute));
  }

  private static PeribadiReminder copyWithTime(PeribadiReminder r, int hour, int minute) {
    return new PeribadiReminder(r.getId(), r.getTitle(), hour, minute, r.getWeekdays(), r.getEnabled(), r.getShowTitle());
  }
}
