/*
 * Turns the proposal detail view into a two-argument callback. Invoking it with a composer and an
 * ignored integer calls MinistryScreens.ProposalDetailView with the three stored texts, the view
 * model and the action callback. Two flag values go with it: the first is ORed with 1 and passed
 * through v0.d_2.a0 on each call, and the second is forwarded unchanged as the last argument. All
 * five case indices make the same call.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingContentDelegate implements Function2 {
    public final int caseIndex;
    public final String firstText;
    public final String secondText;
    public final MinistryViewModel viewModel;
    public final Function0 action;
    public final String thirdText;
    public final int changed;
    public final int extraFlags;

    /**
     * The third text is the fifth parameter, after the callback. After it come flags, extra flags
     * and the case index, in that order.
     */
    public ForwardingContentDelegate(String str, String str2, MinistryViewModel ministryViewModel, Function0 actionCallback, String str3, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.firstText = str;
        this.secondText = str2;
        this.viewModel = ministryViewModel;
        this.action = actionCallback;
        this.thirdText = str3;
        this.changed = i;
        this.extraFlags = i2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.caseIndex) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((java.lang.Integer) obj2).intValue();
                // For example, stored flags 6 become 7 before a0 is applied, and flags that
                // already have bit 0 set are unchanged by the OR.
                int a02 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.ProposalDetailView(this.firstText, this.secondText, this.viewModel, this.action, this.thirdText, composer, a02, this.extraFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((java.lang.Integer) obj2).intValue();
                int a03 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.ProposalDetailView(this.firstText, this.secondText, this.viewModel, this.action, this.thirdText, composer2, a03, this.extraFlags);
                return kotlin.Unit.INSTANCE;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((java.lang.Integer) obj2).intValue();
                int a04 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.ProposalDetailView(this.firstText, this.secondText, this.viewModel, this.action, this.thirdText, composer3, a04, this.extraFlags);
                return kotlin.Unit.INSTANCE;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                ((java.lang.Integer) obj2).intValue();
                int a05 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.ProposalDetailView(this.firstText, this.secondText, this.viewModel, this.action, this.thirdText, composer4, a05, this.extraFlags);
                return kotlin.Unit.INSTANCE;
            default:
                v0.o_2 composer5 = (v0.o_2) obj;
                ((java.lang.Integer) obj2).intValue();
                int a06 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.ProposalDetailView(this.firstText, this.secondText, this.viewModel, this.action, this.thirdText, composer5, a06, this.extraFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
