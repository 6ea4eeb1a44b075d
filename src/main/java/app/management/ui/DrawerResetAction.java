/*
 * Callback that resets a drawer's state and clears one related LeadershipViewModel state, chosen
 * by actionIndex. The holder is written first, then the view-model field is set to null.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

import lang.Unit;

public final class DrawerResetAction implements functions.ActionCallback {
  public final int actionIndex;
  public final runtime.MutableState stateHolder;
  public final LeadershipViewModel viewModel;

  public DrawerResetAction(LeadershipViewModel viewModel, runtime.MutableState state, int i) {
    this.actionIndex = i;
    this.viewModel = viewModel;
    this.stateHolder = state;
  }

  @Override
  public final Object invoke() {
    // Index 0 stores false in the holder and clears roleError; 1 and 2 store null and clear
    // isImportingFlow or agmResult.
    switch (actionIndex) {
      case 0:
        stateHolder.setValue(false);
        viewModel.roleError.setValue(null);
        return Unit.INSTANCE;
      case 1:
        stateHolder.setValue(null);
        viewModel.isImportingFlow.setValue(null);
        return Unit.INSTANCE;
      case 2:
        stateHolder.setValue(null);
        viewModel.agmResult.setValue(null);
        return Unit.INSTANCE;
      // Index 3 and any other unmatched index clear meetingDetail.
      default:
        stateHolder.setValue(null);
        viewModel.meetingDetail.setValue(null);
        return Unit.INSTANCE;
    }
  }
}
