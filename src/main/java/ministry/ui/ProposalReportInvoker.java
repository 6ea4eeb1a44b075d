/*
 * Defers one of two screen calls behind the two-argument function interface: variant 0 calls
 * ProposalFormScreens.proposalScreen with proposal as a ProposalDetailResponse, and any other
 * variant calls ReportComposablesKt.ReportScreen with proposal as a ReportLinkableProposal. Both
 * receive the same view model, text, action, callback and defaults, plus the first invoke argument
 * and flags derived from changed.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ProposalDetailResponse;
import com.melvaza.churchos.ministry.model.ReportLinkableProposal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ministry.MinistryViewModel;

public final class ProposalReportInvoker implements Function2 {
    public final int variant;
    public final MinistryViewModel viewModel;
    public final String text;
    /**
     * Typed Object because the class it must have depends on variant; a value of the other class
     * makes invoke throw ClassCastException, while null passes either cast.
     */
    public final Object proposal;
    public final Function0 onAction;
    public final Function1 callback;
    /**
     * invoke passes changed | 1 through v0.d_2.a0, so 4 becomes 5 before that call; defaults is
     * passed through untouched.
     */
    public final int changed;
    public final int defaults;

    public ProposalReportInvoker(MinistryViewModel viewModel, String text, Object proposal, Function0 onAction, Function1 callback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.text = text;
        this.proposal = proposal;
        this.onAction = onAction;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer;
        switch (this.variant) {
            case 0:
                // The second invoke argument is not read in either branch.
                composer = (v0.o_2) obj;
                int updateChangedFlags = v0.d_2.a0(this.changed | 1);
                MinistryViewModel model = this.viewModel;
                String str = this.text;
                Object detail = this.proposal;
                Function0 action = this.onAction;
                Function1 handler = this.callback;
                int defaultFlags = this.defaults;
                ProposalFormScreens.proposalScreen(model, str, (ProposalDetailResponse) detail, action, handler, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            default:
                composer = (v0.o_2) obj;
                int updateChangedFlags2 = v0.d_2.a0(this.changed | 1);
                MinistryViewModel model2 = this.viewModel;
                String str2 = this.text;
                Object linkable = this.proposal;
                Function0 action2 = this.onAction;
                Function1 handler2 = this.callback;
                int defaultFlags2 = this.defaults;
                ReportComposablesKt.ReportScreen(model2, str2, (ReportLinkableProposal) linkable, action2, handler2, composer, updateChangedFlags2, defaultFlags2);
                return Unit.INSTANCE;
        }
    }
}
