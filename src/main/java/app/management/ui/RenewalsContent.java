/*
 * Re-runs RenewalsScreens.RenewalsScreen with the API client, renewals data and click action
 * captured at construction. The Composer cast and the unboxing of the incoming integer happen
 * before the switch, so wrong argument types fail for any kind. The incoming integer is ignored;
 * the saved changed value is replayed with its low bit set through updateChangedFlags. Both kind
 * branches make the same call.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.MpgWorkspaceResponse;
import com.melvaza.churchos.network.APIClient;

import lang.Unit;
import runtime.ComposerUtils;

public final class RenewalsContent implements functions.Function2 {
  public final APIClient apiClient;
  public final int changed;
  public final int kind;
  public final MpgWorkspaceResponse.Renewals renewals;
  public final functions.ActionCallback onClick;

  public RenewalsContent(APIClient apiClient, MpgWorkspaceResponse.Renewals renewals,
                         functions.ActionCallback onClick, int changed, int i) {
    this.kind = i;
    this.apiClient = apiClient;
    this.renewals = renewals;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    runtime.Composer composer = (runtime.Composer) obj;
    ((Integer) obj2).intValue();
    switch (i) {
      case 0: {

        RenewalsScreens.RenewalsScreen(this.apiClient, this.renewals, this.onClick, composer,
            ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      }
      default: {

        RenewalsScreens.RenewalsScreen(this.apiClient, this.renewals, this.onClick, composer,
            ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
