package app.screens;

import G6.j_2;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import v0.U_2;
import v0.w;

/**
 * Action that runs j_2.a on the captured file and then clears the selection.
 */
public final class FileDeleteAction implements Function0 {
  public final int $r8$classId;
  public final U_2 $selected$delegate;
  public final File $dir;

  public FileDeleteAction(File file, U_2 mutableState, int i) {
    this.$r8$classId = i;
    this.$dir = file;
    this.$selected$delegate = mutableState;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    U_2 selected$delegate = this.$selected$delegate;
    File file = this.$dir;
    switch (this.$r8$classId) {
      case 0:
        // The selection is cleared only after j_2.a returns; if it throws, the selection keeps its
        // value.
        j_2.a(file);
        selected$delegate.setValue(null);
        return unit;
      default:
        j_2.a(file);
        w localAppState = AppScreens.LocalAppState;
        selected$delegate.setValue(null);
        return unit;
    }
  }
}
