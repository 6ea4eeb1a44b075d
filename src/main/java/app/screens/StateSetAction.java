/*
 * Zero-argument action that stores a captured PeribadiDocument into a Compose state; every id ends
 * with the same write.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import v0.w;

public final class StateSetAction implements Function0 {
  public final int $r8$classId;
  public final PeribadiDocument $document;
  public final MutableState $deviceMode$delegate;

  public StateSetAction(PeribadiDocument peribadiDocument, MutableState mutableState, int i) {
    this.$r8$classId = i;
    this.$document = peribadiDocument;
    this.$deviceMode$delegate = mutableState;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    PeribadiDocument peribadiDocument = this.$document;
    MutableState mutableState = this.$deviceMode$delegate;
    // Ids other than 0, negatives included, first read AppScreens.LocalAppState, which only forces
    // that class to initialize. The document is stored as is, so a null document clears the state.
    switch (this.$r8$classId) {
      case 0:
        mutableState.setValue(peribadiDocument);
        return unit;
      case 1:
        w localAppState = AppScreens.LocalAppState;
        mutableState.setValue(peribadiDocument);
        return unit;
      default:
        w localAppState2 = AppScreens.LocalAppState;
        mutableState.setValue(peribadiDocument);
        return unit;
    }
  }
}
