/*
 * Reloads data for one manual account row: switchId 0 calls reload and then loadAccount for the
 * row's id, while any other value only calls loadAccount.
 */
package app.finance.ui3;

import app.finance.viewmodel.ChurchAccountsViewModel;
import com.melvaza.churchos.finance.model.ManualAccountRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManualAccountDeleteAction implements Function0 {
    public final int switchId;

    public ManualAccountDeleteAction(ChurchAccountsViewModel viewModel, ManualAccountRow manualAccountRow, int switchId) {
        this.switchId = switchId;
        this.viewModel = viewModel;
        this.account = manualAccountRow;
    }

    public final ChurchAccountsViewModel viewModel;
    public final ManualAccountRow account;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (switchId) {
            case 0:
                // reload is called before loadAccount, so the single-account load is requested
                // after the full reload has been started.
                viewModel.reload();
                viewModel.loadAccount(account.getId());
                return Unit.INSTANCE;
            default:
                viewModel.loadAccount(account.getId());
                return Unit.INSTANCE;
        }
    }
}
