package app.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import v0.U_2;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final U_2 $this_with;

  public TimeSetListener(U_2 mutableState) {
    this.$this_with = mutableState;
  }

  @Override
  public final void onTimeSet(TimePicker timePicker, int i, int i2) {
    U_2 mutableState = this.$this_with;
    // The picked hour and minute arrive as i and i2; mask 115 decides which reminder fields keep
    // their old values.
    mutableState.setValue(
        Reminder.copy$default((Reminder)mutableState.getValue(), null, i, i2, null, false, false, 115));
  }
}
