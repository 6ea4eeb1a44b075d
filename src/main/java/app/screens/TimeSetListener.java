package app.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final MutableState $this_with;

  public TimeSetListener(MutableState mutableState) {
    this.$this_with = mutableState;
  }

  @Override
  public final void onTimeSet(TimePicker timePicker, int i, int i2) {
    MutableState mutableState = this.$this_with;
    // The picked hour and minute arrive as i and i2; mask 115 decides which reminder fields keep
    // their old values.
    mutableState.setValue(
        copyWithTime((PeribadiReminder) mutableState.getValue(), i, i2));
  }

  private static PeribadiReminder copyWithTime(PeribadiReminder r, int hour, int minute) {
    return new PeribadiReminder(r.getId(), r.getTitle(), hour, minute, r.getWeekdays(), r.getEnabled(), r.getShowTitle());
  }
}
