/*
 * Zero-argument action that passes a captured File to j_2.a and then clears a Compose state to
 * null; the id picks between two branches.
 */
package app.screens;

import G6.j_2;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import v0.w;

public final class FileDeleteAction implements Function0 {
  public final int $r8$classId;
  public final MutableState $selected$delegate;
  public final File $dir;

  public FileDeleteAction(File file, MutableState mutableState, int i) {
    this.$r8$classId = i;
    this.$dir = file;
    this.$selected$delegate = mutableState;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    MutableState selected$delegate = this.$selected$delegate;
    File file = this.$dir;
    switch (this.$r8$classId) {
      case 0:
        // The state is set to null only after j_2.a returns, so if it throws the selection stays.
        j_2.a(file);
        selected$delegate.setValue(null);
        return unit;
      default:
        j_2.a(file);
        // The only difference from case 0 is this read of LocalAppState.
        w localAppState = AppScreens.LocalAppState;
        selected$delegate.setValue(null);
        return unit;
    }
  }
}
