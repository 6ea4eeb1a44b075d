/*
 * Re-runs RenewalsScreens.InviteDrawerButton with the key, action and modifier captured at
 * construction, using the Composer passed to invoke. The incoming integer is unboxed and ignored;
 * changedBits is replayed with its low bit set through updateChangedFlags, and changed is passed
 * through as is. Both kind branches make the same call.
 */
package app.management.ui;

import lang.Unit;
import runtime.ComposerUtils;

public final class ComposableInvoker implements functions.Function2 {
  public final functions.ActionCallback action;
  public final int changed;
  public final int changedBits;
  public final ui.Modifier content;
  public final int kind;
  public final int key;

  public ComposableInvoker(int key, functions.ActionCallback action, ui.Modifier content,
                           int changedBits, int changed, int i) {
    this.kind = i;
    this.key = key;
    this.action = action;
    this.content = content;
    this.changedBits = changedBits;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind) {
      case 0: {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();

        // The argument order differs from the constructor: key, action, modifier, composer,
        // updated changedBits, then changed.
        RenewalsScreens.InviteDrawerButton(key, action, content, composer,
            ComposerUtils.updateChangedFlags(changedBits | 1), changed);
        return Unit.INSTANCE;
      }
      default: {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();

        RenewalsScreens.InviteDrawerButton(key, action, content, composer,
            ComposerUtils.updateChangedFlags(changedBits | 1), changed);
        return Unit.INSTANCE;
      }
    }
  }
}
