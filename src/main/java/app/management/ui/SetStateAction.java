package app.management.ui;

import java.util.List;

/**
 * Sets the given state to a renewal. Kind 0 stores the renewal itself and any other kind stores it
 * wrapped in a RenewalEditAction, so readers must handle both types.
 */
public final class SetStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChurchAssetRenewal value;
    public final androidx.compose.runtime.MutableState state;

    public SetStateAction(ChurchAssetRenewal churchAssetRenewal, androidx.compose.runtime.MutableState mutableState, int kind) {
        this.kind = kind;
        this.value = churchAssetRenewal;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        ChurchAssetRenewal churchAssetRenewal = this.value;
        switch (kind) {
            case 0:
                List list = FinanceScreens.maintenanceTypes;
                state.setValue(churchAssetRenewal);
                return result;
            default:
                RenewalEditAction renewalEditAction = new RenewalEditAction(churchAssetRenewal);
                List types = FinanceScreens.maintenanceTypes;
                state.setValue(renewalEditAction);
                return result;
        }
    }
}
