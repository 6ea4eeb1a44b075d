/*
 * Zero-argument action that writes one fixed value, chosen by its id, into a captured Compose
 * state.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import v0.w;

public final class ResetAction implements Function0 {
  public final int $r8$classId;
  public final MutableState $selected$delegate;

  public ResetAction(int i, MutableState mutableState) {
    this.$r8$classId = i;
    this.$selected$delegate = mutableState;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    MutableState selected$delegate = this.$selected$delegate;
    // Ids 0 and 2 set null, and 3 sets false. Ids 1, 5 and 6 set true. Id 4 sets "team", 7
    // "campaigns", 8 "activities", and any other id sets "outcomes". Ids 0 and 1 also read
    // LocalAppState first. Because the state receives strings, booleans or null depending on the
    // id, each instance needs a state whose readers expect that id's type.
    switch (this.$r8$classId) {
      case 0:
        w localAppState = AppScreens.LocalAppState;
        selected$delegate.setValue(null);
        return unit;
      case 1:
        w localAppState2 = AppScreens.LocalAppState;
        selected$delegate.setValue(Boolean.TRUE);
        return unit;
      case 2:
        selected$delegate.setValue(null);
        return unit;
      case 3:
        selected$delegate.setValue(Boolean.FALSE);
        return unit;
      case 4:
        selected$delegate.setValue("team");
        return unit;
      case 5:
        selected$delegate.setValue(Boolean.TRUE);
        return unit;
      case 6:
        selected$delegate.setValue(Boolean.TRUE);
        return unit;
      case 7:
        selected$delegate.setValue("campaigns");
        return unit;
      case 8:
        selected$delegate.setValue("activities");
        return unit;
      default:
        selected$delegate.setValue("outcomes");
        return unit;
    }
  }
}
