/*
 * Sets the selected fund from a reconciliation response: switchId 0 picks the church fund and any
 * other value picks the emergency fund. If the response or the chosen fund is null, selectedFund
 * keeps its previous value rather than being cleared.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.finance.model.FinanceDepartmentNode;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FundSelectAction implements Function0 {
    public final int switchId;

    public FundSelectAction(FinanceReconciliationResponse response, MutableState selectedFund, int switchId) {
        this.switchId = switchId;
        this.response = response;
        this.selectedFund = selectedFund;
    }

    public final FinanceReconciliationResponse response;
    public final MutableState selectedFund;

    @Override
    public final Object invoke() {
        switch (switchId) {
            case 0:
                FinanceReconciliationResponse response = this.response;
                // Both null checks matter: without the first, getChurchFund would throw on a null
                // response, and without the second, null would be written into selectedFund.
                if (response != null) {
                    FinanceDepartmentNode churchFund = response.getChurchFund();
                    if (churchFund != null) {
                        this.selectedFund.setValue(churchFund);
                    }
                }
                return Unit.INSTANCE;
            default:
                FinanceReconciliationResponse response2 = this.response;
                if (response2 != null) {
                    FinanceDepartmentNode emergencyFund = response2.getEmergencyFund();
                    if (emergencyFund != null) {
                        this.selectedFund.setValue(emergencyFund);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
