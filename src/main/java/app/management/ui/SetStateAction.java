/*
 * Writes into a state holder when invoked. kind 0 stores the ChurchAssetRenewal itself, and any
 * other kind stores a new RenewalEditAction wrapping it.
 */
package app.management.ui;

import java.util.List;

public final class SetStateAction implements J6.a_2 {
    public final int kind;
    public final ChurchAssetRenewal value;
    public final v0.U_2 state;

    public SetStateAction(ChurchAssetRenewal churchAssetRenewal, v0.U_2 mutableState, int kind) {
        this.kind = kind;
        this.value = churchAssetRenewal;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        v6.E_2 result = v6.E_2.a;
        v0.U_2 state = this.state;
        ChurchAssetRenewal churchAssetRenewal = this.value;
        switch (kind) {
            case 0:
                List list = FinanceScreens.maintenanceTypes;
                // Stores the same renewal object that was given to the constructor, not a copy.
                state.setValue(churchAssetRenewal);
                return result;
            default:
                // A new wrapper is built on each invocation, so repeated calls store distinct
                // objects that all wrap the same renewal.
                RenewalEditAction renewalEditAction = new RenewalEditAction(churchAssetRenewal);
                List types = FinanceScreens.maintenanceTypes;
                state.setValue(renewalEditAction);
                return result;
        }
    }
}
