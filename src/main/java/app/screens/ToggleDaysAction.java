/*
 * Click action that adds or removes one weekday in the reminder held by a Compose state, keeping
 * the stored list in its compact form.
 */
package app.screens;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleDaysAction implements Function0 {
  public final MutableState reminderState;
  public final boolean isSelected;
  public final int weekday;

  public ToggleDaysAction(int weekday, MutableState reminderState, boolean isSelected) {
    this.reminderState = reminderState;
    this.isSelected = isSelected;
    this.weekday = weekday;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState = this.reminderState;
    // an empty weekday list stands for every day (1..7)
    PeribadiReminder reminder = (PeribadiReminder) mutableState.getValue();
    // Example: with an empty list, removing day 3 expands to 1 through 7, drops 3 and stores [1,
    // 2, 4, 5, 6, 7]. Adding 3 back makes seven days, which is stored as an empty list again.
    Set days = kotlin.collections.CollectionsKt.toMutableSet(
        reminder.getWeekdays().isEmpty()
            ? new kotlin.ranges.IntRange(1, 7)
            : reminder.getWeekdays());
    // isSelected true adds the day and false removes it. Adding a day already present, or removing
    // one that is absent, leaves the set unchanged.
    Set updatedDays = this.isSelected ? kotlin.collections.SetsKt.plus(days, this.weekday) : kotlin.collections.SetsKt.minus(days, this.weekday);
    // A full week is stored as an empty list instead of a seven-entry list; smaller sets are
    // stored sorted.
    mutableState.setValue(new PeribadiReminder(reminder.getId(), reminder.getTitle(), reminder.getHour(), reminder.getMinute(),
        updatedDays.size() == 7 ? kotlin.collections.CollectionsKt.emptyList() : kotlin.collections.CollectionsKt.sorted(updatedDays), reminder.getEnabled(), reminder.getShowTitle()));
    return Unit.INSTANCE;
  }
}
