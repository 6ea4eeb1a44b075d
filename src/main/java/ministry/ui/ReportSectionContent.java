/*
 * Forwards a two-argument call to DepartmentLedgerUi.LedgerTabContent or
 * DepartmentScreensKt.financeSummary. Both receive the stored title, view model, three actions and
 * content in the same order.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportSectionContent implements Function2 {
    /**
     * 0 selects LedgerTabContent; every nonzero value selects financeSummary.
     */
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final String title;

    /**
     * Given to v0.d_2.a0 as changed | 1, so the low bit is set on every call: 0 becomes 1 and 8
     * becomes 9.
     */
    public final int changed;

    public final MinistryViewModel viewModel;
    public final Function2 content;

    public ReportSectionContent(String title, MinistryViewModel viewModel, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function2 content, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.viewModel = viewModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int forceXor = this.variant;
        if (forceXor == 0) {
            v0.o_2 $composer = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            DepartmentLedgerUi.LedgerTabContent(this.title, this.viewModel, this.firstAction, this.secondAction, this.thirdAction, this.content, $composer, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        } else {
            v0.o_2 $composer2 = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            DepartmentScreensKt.financeSummary(this.title, this.viewModel, this.firstAction, this.secondAction, this.thirdAction, this.content, $composer2, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        }
    }
}
