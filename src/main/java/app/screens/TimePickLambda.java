/*
 * Two-argument callable that renders HomeScreen with a captured SessionViewModel and
 * LedgerRepository, given a Composer and an Integer.
 */
package app.screens;

import app.finance.update.LedgerRepository;
import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;
import androidx.compose.runtime.Composer;

public final class TimePickLambda implements Function2 {
  public final int $r8$classId;
  public final SessionViewModel $viewModel;
  public final LedgerRepository $store;

  public TimePickLambda(SessionViewModel sessionViewModel, LedgerRepository ledgerRepository, int i, int i2) {
    this.$r8$classId = i2;
    this.$viewModel = sessionViewModel;
    this.$store = ledgerRepository;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both branches do the same work, so the id has no visible effect. A non-Composer obj, or a
    // null or non-Integer obj2, throws before HomeScreen runs.
    switch (this.$r8$classId) {
      case 0:
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance = d_2.a0(65);
        // The view model goes first and the repository second, followed by the Composer and the
        // value from d_2.a0.
        AppScreens.HomeScreen(this.$viewModel, this.$store, composer, changedInstance);
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance2 = d_2.a0(65);
        AppScreens.HomeScreen(this.$viewModel, this.$store, composer2, changedInstance2);
        return Unit.INSTANCE;
    }
  }
}
