/*
 * Writes into one MutableState a value chosen by actionIndex: null, true, false, an inverted flag,
 * a decremented integer, or a request object. The holder's type must match the chosen index, since
 * indices 1 and 8 read and convert the current value and 20 to 22 store EditorRequest or
 * IdleRequest objects.
 */
package app.management.ui;

import java.util.List;

import lang.Unit;

public final class ToggleStateAction implements functions.ActionCallback {
  public final int actionIndex;
  public final runtime.MutableState stateHolder;

  public ToggleStateAction(int i, runtime.MutableState state) {
    this.actionIndex = i;
    this.stateHolder = state;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;

    runtime.MutableState state = this.stateHolder;
    switch (actionIndex) {
      case 0:
        // Null is written by indices 0, 9, 11, 12, 15 to 18, 23 and 27.
        state.setValue(null);
        return unit;
      case 1:
        // Flips the current flag; the cast throws ClassCastException on a non-Boolean, and
        // unboxing throws NullPointerException on null.
        state.setValue(!(Boolean) state.getValue());
        return unit;
      case 2:
        // True goes to 2, 4, 7, 13, 25 and any unmatched index; false to 3, 5, 6, 10, 14, 19, 24,
        // 26 and 28.
        state.setValue(true);
        return unit;
      case 3:
        state.setValue(false);
        return unit;
      case 4:
        state.setValue(true);
        return unit;
      case 5:
        state.setValue(false);
        return unit;
      case 6:
        state.setValue(false);
        return unit;
      case 7:
        state.setValue(true);
        return unit;
      case 8:
        // Subtracts one from the integer read through GovernanceScreens.getStateInt with no lower
        // bound here: 3 becomes 2 and 0 becomes -1.
        state.setValue(GovernanceScreens.getStateInt(state) - 1);
        return unit;
      case 9:
        state.setValue(null);
        return unit;
      case 10:
        state.setValue(false);
        return unit;
      case 11:
        state.setValue(null);
        return unit;
      case 12:
        state.setValue(null);
        return unit;
      case 13:
        state.setValue(true);
        return unit;
      case 14:
        state.setValue(false);
        return unit;
      case 15:
        state.setValue(null);
        return unit;
      case 16:
        state.setValue(null);
        return unit;
      case 17:
        state.setValue(null);
        return unit;
      case 18:
        state.setValue(null);
        return unit;
      case 19: {
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(false);
        return unit;
      }
      case 20: {
        // EditorRequest is built with false here and true at index 21; index 22 stores the
        // IdleRequest singleton instead.
        EditorRequest request = new EditorRequest(false);
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(request);
        return unit;
      }
      case 21: {
        EditorRequest request = new EditorRequest(true);
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(request);
        return unit;
      }
      case 22: {
        IdleRequest idle = IdleRequest.INSTANCE;
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(idle);
        return unit;
      }
      case 23: {
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(null);
        return unit;
      }
      case 24: {
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(false);
        return unit;
      }
      case 25: {
        List list = FinanceScreens.maintenanceTypes;
        state.setValue(true);
        return unit;
      }
      case 26:
        state.setValue(false);
        return unit;
      case 27:
        state.setValue(null);
        return unit;
      case 28:
        state.setValue(false);
        return unit;
      // Negative indices and those above 28 store true.
      default:
        state.setValue(true);

        return unit;
    }
  }
}
