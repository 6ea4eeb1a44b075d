/*
 * Re-runs BjCycleActionsKt.boardContent with the API client, cycle, can, board, text and both
 * callbacks captured at construction, using the Composer passed to invoke. The incoming integer is
 * unboxed and ignored; the stored flags are used instead. Both kind branches make the same call,
 * so kind does not change the result.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjBoard;
import com.melvaza.churchos.management.model.BjCan;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;

import lang.Unit;
import runtime.ComposerUtils;

public final class BoardCycleContent implements functions.Function2 {
  /**
   * Selects the switch branch in invoke; every value leads to the same call.
   */
  public final int kind;
  public final APIClient apiClient;
  public final BjCycle cycle;
  public final BjCan can;
  public final BjBoard board;
  public final String text;
  public final functions.Function1 onSave;
  public final functions.Function1 onCancel;
  /**
   * Saved change flags of the original call, replayed on each invoke.
   */
  public final int flags;

  public BoardCycleContent(APIClient apiClient, BjCycle bjCycle, BjCan bjCan,
                           BjBoard bjBoard, String str, functions.Function1 function1,
                           functions.Function1 function12, int i, int i2) {
    this.kind = i2;
    this.apiClient = apiClient;
    this.cycle = bjCycle;
    this.can = bjCan;
    this.board = bjBoard;
    this.text = str;
    this.onSave = function1;
    this.onCancel = function12;
    this.flags = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind) {
      case 0: {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = flags;

        // Setting the low bit before updateChangedFlags marks the replayed call as forced, which
        // is the meaning the Compose runtime gives that bit.
        BjCycleActionsKt.boardContent(apiClient, cycle, can, board,
            text, onSave, onCancel, composer, ComposerUtils.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
      }
      default: {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = flags;

        BjCycleActionsKt.boardContent(apiClient, cycle, can, board,
            text, onSave, onCancel, composer, ComposerUtils.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
