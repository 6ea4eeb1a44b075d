/*
 * Adapts four AppScreens screen functions to one two-argument callable that takes a Composer and
 * an Integer. The stored id picks the screen, and the stored DocumentVault is passed to whichever
 * screen runs.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
  public final int $r8$classId;
  public final DocumentVault $repository;

  public ActionLambda(DocumentVault documentVault, int i, int i2) {
    this.$r8$classId = i2;
    this.$repository = documentVault;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Id 0 calls NotesScreen, 1 calls PrivacyScreen and 2 calls RemindersScreen. Any other id,
    // negatives included, reaches DocumentsScreen. Every branch casts obj to Composer and obj2 to
    // Integer, so a wrong type throws ClassCastException and a null obj2 throws through getClass.
    switch (this.$r8$classId) {
      case 0:
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance = d_2.a0(9);
        AppScreens.NotesScreen(this.$repository, composer, changedInstance);
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance2 = d_2.a0(9);
        AppScreens.PrivacyScreen(this.$repository, composer2, changedInstance2);
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance3 = d_2.a0(9);
        AppScreens.RemindersScreen(this.$repository, composer3, changedInstance3);
        return Unit.INSTANCE;
      default:
        Composer composer4 = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance4 = d_2.a0(9);
        AppScreens.DocumentsScreen(this.$repository, composer4, changedInstance4);
        return Unit.INSTANCE;
    }
  }
}
