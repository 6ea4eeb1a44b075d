package app.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final MutableState reminderState;

  public TimeSetListener(MutableState mutableState) {
    this.reminderState = mutableState;
  }

  @Override
  public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
    MutableState mutableState = this.reminderState;
    // The picked hour and minute arrive as hourOfDay and minute; mask 115 decides which reminder fields keep
    // their old values.
    mutableState.setValue(
        copyWithTime((PeribadiReminder) mutableState.getValue(), hourOfDay, minute));
  }

  private static PeribadiReminder copyWithTime(PeribadiReminder r, int hour, int minute) {
    return new PeribadiReminder(r.getId(), r.getTitle(), hour, minute, r.getWeekdays(), r.getEnabled(), r.getShowTitle());
  }
}
