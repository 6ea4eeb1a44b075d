/*
 * Writes into one MutableState a value chosen by actionIndex: a flag, null, or one of the section
 * strings "organization", "leadership", "governance", "meetings" and "mg". Some indices route the
 * write through ManagementScreens setBoolState helpers instead of setValue. Because indices mix
 * String, Boolean and null values, each caller must pass an index that matches its holder's type.
 */
package app.management.ui;

import kotlin.Unit;

public final class StateResetAction implements kotlin.jvm.functions.Function0 {
  public final int actionIndex;
  public final androidx.compose.runtime.MutableState stateHolder;

  public StateResetAction(int actionIndex, androidx.compose.runtime.MutableState state) {
    this.actionIndex = actionIndex;
    this.stateHolder = state;
  }

  @Override
  public final Object invoke() {
    switch (actionIndex) {
      case 0:
        // Indices 0, 1, 4 and 5 store false; 3, 14, 19 to 22 and 24 to 27 store true.
        stateHolder.setValue(false);
        return Unit.INSTANCE;
      case 1:
        stateHolder.setValue(false);
        return Unit.INSTANCE;
      case 2:
        // Indices 2, 9, 15, 16, 18, 23 and 28 use a helper: setBoolState1 with false here,
        // setBoolState2 with false at index 9 and true at 16 and 28, and setBoolState3, 4 and 5
        // with true at 15, 18 and 23.
        ManagementScreens.setBoolState1(stateHolder, false);
        return Unit.INSTANCE;
      case 3:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 4:
        stateHolder.setValue(false);
        return Unit.INSTANCE;
      case 5:
        stateHolder.setValue(false);
        return Unit.INSTANCE;
      case 6:
        // Indices 6 to 8 clear the holder to null.
        stateHolder.setValue(null);
        return Unit.INSTANCE;
      case 7:
        stateHolder.setValue(null);
        return Unit.INSTANCE;
      case 8:
        stateHolder.setValue(null);
        return Unit.INSTANCE;
      case 9:
        ManagementScreens.setBoolState2(stateHolder, false);
        return Unit.INSTANCE;
      case 10:
        // Indices 10 to 13 and 17 store section names, so their holders must hold a String.
        stateHolder.setValue("organization");
        return Unit.INSTANCE;
      case 11:
        stateHolder.setValue("leadership");
        return Unit.INSTANCE;
      case 12:
        stateHolder.setValue("governance");
        return Unit.INSTANCE;
      case 13:
        stateHolder.setValue("meetings");
        return Unit.INSTANCE;
      case 14:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 15:
        ManagementScreens.setBoolState3(stateHolder, true);
        return Unit.INSTANCE;
      case 16:
        ManagementScreens.setBoolState2(stateHolder, true);
        return Unit.INSTANCE;
      case 17:
        stateHolder.setValue("mg");
        return Unit.INSTANCE;
      case 18:
        ManagementScreens.setBoolState4(stateHolder, true);
        return Unit.INSTANCE;
      case 19:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 20:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 21:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 22:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 23:
        ManagementScreens.setBoolState5(stateHolder, true);
        return Unit.INSTANCE;
      case 24:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 25:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 26:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 27:
        stateHolder.setValue(true);
        return Unit.INSTANCE;
      case 28:
        ManagementScreens.setBoolState2(stateHolder, true);
        return Unit.INSTANCE;
      // Negative indices and those above 28 store "meetings", the same value as index 13.
      default:
        stateHolder.setValue("meetings");
        return Unit.INSTANCE;
    }
  }
}
