/*
 * Two-argument callable that renders PrayerDetailScreen, given a Composer and an Integer. It
 * passes along a captured DocumentVault, SessionViewModel, string and back callback.
 */
package app.screens;

import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.d_2;
import androidx.compose.runtime.Composer;

public final class PrayerStateLambda implements Function2 {
  public final int $r8$classId;
  public final DocumentVault $repository;
  public final SessionViewModel $viewModel;
  public final String $afterSave;
  public final Function0 $onBack;

  public PrayerStateLambda(
      DocumentVault documentVault,
      SessionViewModel sessionViewModel,
      String str,
      Function0 function0,
      int i,
      int i2) {
    this.$r8$classId = i2;
    this.$repository = documentVault;
    this.$viewModel = sessionViewModel;
    this.$afterSave = str;
    this.$onBack = function0;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both branches are identical, so the id does not change what is shown. obj must be a Composer
    // and obj2 a non-null Integer, or the cast or getClass throws before the screen is called.
    switch (this.$r8$classId) {
      case 0:
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance = d_2.a0(3081);
        // The four captured values are passed in constructor order, ahead of the Composer and the
        // value from d_2.a0.
        AppScreens.PrayerDetailScreen(
            this.$repository, this.$viewModel, this.$afterSave, this.$onBack, composer, changedInstance);
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance2 = d_2.a0(3081);
        AppScreens.PrayerDetailScreen(
            this.$repository, this.$viewModel, this.$afterSave, this.$onBack, composer2, changedInstance2);
        return Unit.INSTANCE;
    }
  }
}
