/*
 * Stores a ProposalDecisionTarget for one proposal unit and one proposal into the given state when
 * invoked. switchId 0 builds the target with true and any other value with false, and each call
 * replaces the state's previous value.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetProposalDecisionTargetAction implements Function0 {
    public final int switchId;

    public SetProposalDecisionTargetAction(ProposalUnitRow unit, DanaProposal danaProposal, MutableState targetState, int switchId) {
        this.switchId = switchId;
        this.unit = unit;
        this.danaProposal = danaProposal;
        this.targetState = targetState;
    }

    public final ProposalUnitRow unit;
    public final DanaProposal danaProposal;
    public final MutableState targetState;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
       switch (switchId) {
           case 0:
               // The unit and proposal are passed as captured, with no null check, so a null here
               // goes straight into the target object.
               this.targetState.setValue(new ProposalDecisionTarget(this.unit, this.danaProposal, true));
               return Unit.INSTANCE;
           default:
               this.targetState.setValue(new ProposalDecisionTarget(this.unit, this.danaProposal, false));
               return Unit.INSTANCE;
       }
    }
}
