/*
 * Writes a fixed value into one MutableState, chosen by actionIndex, so one class backs many small
 * callbacks. The values are null, false, true or the string "renewals", so the holder's type has
 * to match the index a caller picks; nothing here checks that.
 */
package app.management.ui;

import java.time.ZoneId;

import kotlin.Unit;

public final class ResetStateAction2 implements kotlin.jvm.functions.Function0 {
  public final int actionIndex;
  public final androidx.compose.runtime.MutableState stateHolder;

  public ResetStateAction2(int actionIndex, androidx.compose.runtime.MutableState state) {
    this.actionIndex = actionIndex;
    this.stateHolder = state;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;

    androidx.compose.runtime.MutableState state = this.stateHolder;
    // Null goes to 0, 1, 3 to 6, 16 and any unmatched index; true to 8, 11, 15, 17, 18, 20 and 26;
    // false to 2, 9, 10, 12 to 14, 19, 21 to 25, 27 and 28.
    switch (actionIndex) {
      case 0:
        state.setValue(null);
        return unit;
      case 1:
        state.setValue(null);
        return unit;
      case 2:
        state.setValue(false);
        return unit;
      case 3:
        state.setValue(null);
        return unit;
      case 4:
        state.setValue(null);
        return unit;
      case 5:
        state.setValue(null);
        return unit;
      case 6:
        state.setValue(null);
        return unit;
      case 7:
        // The only index that stores a String, so its holder must accept text rather than a flag.
        state.setValue("renewals");
        return unit;
      case 8:
        state.setValue(true);
        return unit;
      case 9:
        state.setValue(false);
        return unit;
      case 10:
        state.setValue(false);
        return unit;
      case 11:
        state.setValue(true);
        return unit;
      case 12:
        state.setValue(false);
        return unit;
      case 13:
        state.setValue(false);
        return unit;
      case 14: {
        ZoneId zoneId = AnnualPlanningLetterKt.getMalaysiaZone();
        state.setValue(false);
        return unit;
      }
      case 15:
        state.setValue(true);
        return unit;
      case 16:
        state.setValue(null);
        return unit;
      case 17:
        state.setValue(true);
        return unit;
      case 18:
        state.setValue(true);
        return unit;
      case 19:
        state.setValue(false);
        return unit;
      case 20:
        state.setValue(true);
        return unit;
      case 21:
        state.setValue(false);
        return unit;
      case 22:
        state.setValue(false);
        return unit;
      case 23:
        state.setValue(false);
        return unit;
      case 24:
        state.setValue(false);
        return unit;
      case 25:
        state.setValue(false);
        return unit;
      case 26:
        state.setValue(true);
        return unit;
      case 27:
        state.setValue(false);
        return unit;
      case 28:
        state.setValue(false);
        return unit;
      // Negative indices and those above 28 land here and store null.
      default:
        state.setValue(null);
        return unit;
    }
  }
}
