package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a new ProposalDecisionTarget into the state on every call, replacing the previous value
 * even when it is equal.
 */
public final class SetValueAction implements Function0 {
    public final int switchId;

    public SetValueAction(ProposalUnitRow _this, DanaProposal danaProposal, MutableState mutableState, int i) {
        this.switchId = i;
        this._this = _this;
        this.danaProposal = danaProposal;
        this.mutableState$delegate = mutableState;
    }

    public final ProposalUnitRow _this;
    public final DanaProposal danaProposal;
    public final MutableState mutableState$delegate;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
       switch (switchId) {
           // Only switchId 0 passes true. Every other value, including negative ones, takes the
           // default branch and passes false.
           case 0:
               this.mutableState$delegate.setValue(new ProposalDecisionTarget(this._this, this.danaProposal, true));
               return Unit.INSTANCE;
           default:
               this.mutableState$delegate.setValue(new ProposalDecisionTarget(this._this, this.danaProposal, false));
               return Unit.INSTANCE;
       }
    }
}
