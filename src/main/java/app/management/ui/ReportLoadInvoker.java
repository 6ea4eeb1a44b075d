/*
 * Composable restart callback that re-runs ManagementScreens.showLeadershipOverview with the view
 * model, twelve Function0 actions, two Function1 callbacks, the ChurchAssetsApi, the client and a
 * report id. invoke copies every field into a local and passes them in constructor order, followed
 * by the composer and a changed value. That changed value is computed from a constant, so neither
 * the changed argument of invoke nor the constructor's flag parameter affects the call.
 */
package app.management.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.management2.LeadershipViewModel;

import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportLoadInvoker implements Function2<Composer, Integer, Unit> {
    public final LeadershipViewModel viewModel;
    public final Function0 actionA;
    public final Function0 actionB;
    public final Function0 actionC;
    public final Function0 actionD;
    public final Function1 onSelect;
    public final Function0 actionE;
    public final Function0 actionF;
    public final Function0 actionG;
    public final ChurchAssetsApi api;
    public final Function1 onItem;
    public final APIClient client;
    public final Function0 actionH;
    public final Function0 actionI;
    public final Function0 actionJ;
    public final Function0 actionK;
    public final Function0 actionL;
    public final String reportId;

    /**
     * Argument order here matches the order in which invoke passes values on, so adding a
     * parameter means changing both places together.
     */
    public ReportLoadInvoker(LeadershipViewModel viewModel, Function0 actionA, Function0 actionB, Function0 actionC, Function0 actionD, Function1 onSelect, Function0 actionE, Function0 actionF, Function0 actionG, ChurchAssetsApi api, Function1 onItem, APIClient client, Function0 actionH, Function0 actionI, Function0 actionJ, Function0 actionK, Function0 actionL, String reportId, int flag) {
        this.viewModel = viewModel;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
        this.actionD = actionD;
        this.onSelect = onSelect;
        this.actionE = actionE;
        this.actionF = actionF;
        this.actionG = actionG;
        this.api = api;
        this.onItem = onItem;
        this.client = client;
        this.actionH = actionH;
        this.actionI = actionI;
        this.actionJ = actionJ;
        this.actionK = actionK;
        this.actionL = actionL;
        this.reportId = reportId;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // 1 | 8 is 9, and updateChangedFlags gets this fixed value on every call, so the lowest
        // bit and the 8 bit are set whatever the caller or the constructor passed.
        int f = RecomposeScopeImplKt.updateChangedFlags(1 | 8);
        LeadershipViewModel vm = viewModel;
        Function0 actionA = this.actionA;
        Function0 actionB = this.actionB;
        Function0 actionC = this.actionC;
        Function0 actionD = this.actionD;
        Function1 select = onSelect;
        Function0 actionE = this.actionE;
        Function0 actionF = this.actionF;
        Function0 actionG = this.actionG;
        ChurchAssetsApi api = this.api;
        Function1 onItem = this.onItem;
        APIClient client = this.client;
        Function0 actionH = this.actionH;
        Function0 actionI = this.actionI;
        Function0 actionJ = this.actionJ;
        Function0 actionK = this.actionK;
        Function0 actionL = this.actionL;
        String id = this.reportId;
        // The composer from invoke is passed through as-is; only the changed value is replaced.
        ManagementScreens.showLeadershipOverview(vm, actionA, actionB, actionC, actionD, select, actionE, actionF, actionG, api, onItem, client, actionH, actionI, actionJ, actionK, actionL, id, composer, f);
        return Unit.INSTANCE;
    }
}
