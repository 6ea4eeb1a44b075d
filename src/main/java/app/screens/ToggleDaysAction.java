package app.screens;

import O6.d_2;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.collections.F_2;
import app.collections.n_2;
import app.collections.v_2;

public final class ToggleDaysAction implements Function0 {
  public final MutableState $this_with;
  public final boolean $isSelected;
  public final int $weekday;

  public ToggleDaysAction(int i, MutableState mutableState, boolean z) {
    this.$this_with = mutableState;
    this.$isSelected = z;
    this.$weekday = i;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState = this.$this_with;
    // an empty weekday list stands for every day (1..7)
    Set setToMutableSet = n_2.g0(
        ((Reminder)mutableState.getValue()).weekdays.isEmpty()
            ? new d_2(1, 7, 1)
            : ((Reminder)mutableState.getValue()).weekdays);
    boolean z = this.$isSelected;
    int i = this.$weekday;
    Set setAddDay = z ? F_2.b(setToMutableSet, i) : F_2.d(setToMutableSet, i);
    // A full week is stored as v_2.N instead of a seven-entry list; smaller sets are stored
    // through n_2.V.
    mutableState.setValue(Reminder.copy$default((Reminder)mutableState.getValue(), null, 0, 0,
        setAddDay.size() == 7 ? v_2.N : n_2.V(setAddDay), false, false, 111));
    return Unit.INSTANCE;
  }
}
