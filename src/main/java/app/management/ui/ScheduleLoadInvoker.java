/*
 * Composable restart callback that re-runs ManagementScreens.showOrganizationMenu with the
 * captured view model, two Function1 callbacks, nine Function0 actions, a boolean, the client, a
 * CoreMenuGates value and a label. invoke copies each field to a local and passes them in
 * constructor order, then the composer and a changed value built from a constant. As a result, the
 * changed argument and the constructor's flag never reach the call.
 */
package app.management.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.management2.LeadershipViewModel;

import com.melvaza.churchos.management.model.CoreMenuGates;
import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleLoadInvoker implements Function2<Composer, Integer, Unit> {
    public final LeadershipViewModel viewModel;
    public final Function1 onSelect;
    public final Function0 actionA;
    public final Function0 actionB;
    public final Function0 actionC;
    public final Function0 actionD;
    public final Function0 actionE;
    public final Function0 actionF;
    public final Function0 actionG;
    public final boolean enabled;
    public final Function0 actionH;
    public final APIClient client;
    public final Function1 onItem;
    public final Function0 actionI;
    public final CoreMenuGates gates;
    public final String label;

    /**
     * Parameter order must stay in step with the argument order in invoke, since values are passed
     * positionally to showOrganizationMenu.
     */
    public ScheduleLoadInvoker(LeadershipViewModel viewModel, Function1 onSelect, Function0 actionA, Function0 actionB, Function0 actionC, Function0 actionD, Function0 actionE, Function0 actionF, Function0 actionG, boolean enabled, Function0 actionH, APIClient client, Function1 onItem, Function0 actionI, CoreMenuGates gates, String label, int flag) {
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
        this.actionD = actionD;
        this.actionE = actionE;
        this.actionF = actionF;
        this.actionG = actionG;
        this.enabled = enabled;
        this.actionH = actionH;
        this.client = client;
        this.onItem = onItem;
        this.actionI = actionI;
        this.gates = gates;
        this.label = label;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Same constant as the leadership overview callback: 1 | 8 gives 9 before
        // updateChangedFlags, whatever changed holds.
        int f = RecomposeScopeImplKt.updateChangedFlags(1 | 8);
        LeadershipViewModel vm = viewModel;
        Function1 select = onSelect;
        Function0 actionA = this.actionA;
        Function0 actionB = this.actionB;
        Function0 actionC = this.actionC;
        Function0 actionD = this.actionD;
        Function0 actionE = this.actionE;
        Function0 actionF = this.actionF;
        Function0 actionG = this.actionG;
        // enabled is the only primitive among the captured values and is passed through unchanged.
        boolean enabled = this.enabled;
        Function0 actionH = this.actionH;
        APIClient client = this.client;
        Function1 onItem = this.onItem;
        Function0 actionI = this.actionI;
        CoreMenuGates gates = this.gates;
        String lbl = this.label;
        // The composer is forwarded unchanged after the label.
        ManagementScreens.showOrganizationMenu(vm, select, actionA, actionB, actionC, actionD, actionE, actionF, actionG, enabled, actionH, client, onItem, actionI, gates, lbl, composer, f);
        return Unit.INSTANCE;
    }
}
