/*
 * Captures two flags, a proposal detail, the view model, twenty-five state holders and a selection
 * callback so that ProposalFormScreens.proposalDetailActions can be run later as a no-argument
 * action. invoke forwards every captured value in the order it was stored and appends one final
 * boolean chosen by variant: false for 0, true for any other value. Nothing is computed here; the
 * runner only fixes which holder lands in which parameter.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ProposalDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ministry.MinistryViewModel;

public final class ProposalDetailActionRunner implements Function0 {
    /**
     * For example 0 sends false as the final argument, while 1 or -3 send true.
     */
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Passed on as given; invoke neither reads nor checks it.
     */
    public final ProposalDetail detail;
    public final MinistryViewModel viewModel;
    /**
     * The twenty-five holders share one type, so their order in the constructor, the fields and
     * the call must be kept aligned by hand; a swap compiles and quietly wires the wrong state.
     */
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final v0.U_2 fourthState;
    public final v0.U_2 fifthState;
    public final v0.U_2 sixthState;
    public final v0.U_2 seventhState;
    public final v0.U_2 eighthState;
    public final v0.U_2 ninthState;
    public final v0.U_2 tenthState;
    public final v0.U_2 eleventhState;
    public final v0.U_2 twelfthState;
    public final v0.U_2 thirteenthState;
    public final v0.U_2 fourteenthState;
    public final v0.U_2 fifteenthState;
    public final v0.U_2 sixteenthState;
    public final v0.U_2 seventeenthState;
    public final v0.U_2 eighteenthState;
    public final v0.U_2 nineteenthState;
    public final v0.U_2 twentiethState;
    public final v0.U_2 twentyFirstState;
    public final v0.U_2 twentySecondState;
    /**
     * Sits between the twenty-second and twenty-third holders in both the constructor and the
     * call, matching its place among the proposalDetailActions parameters.
     */
    public final Function1 onSelect;
    public final v0.U_2 twentyThirdState;
    public final v0.U_2 twentyFourthState;
    public final v0.U_2 twentyFifthState;

    /**
     * Stores every argument unchanged without checks; variant comes last and is not forwarded,
     * only used to pick the final boolean.
     */
    public ProposalDetailActionRunner(boolean firstFlag, boolean secondFlag, ProposalDetail detail, MinistryViewModel viewModel, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 fourthState, v0.U_2 fifthState, v0.U_2 sixthState, v0.U_2 seventhState, v0.U_2 eighthState, v0.U_2 ninthState, v0.U_2 tenthState, v0.U_2 eleventhState, v0.U_2 twelfthState, v0.U_2 thirteenthState, v0.U_2 fourteenthState, v0.U_2 fifteenthState, v0.U_2 sixteenthState, v0.U_2 seventeenthState, v0.U_2 eighteenthState, v0.U_2 nineteenthState, v0.U_2 twentiethState, v0.U_2 twentyFirstState, v0.U_2 twentySecondState, Function1 onSelect, v0.U_2 twentyThirdState, v0.U_2 twentyFourthState, v0.U_2 twentyFifthState, int variant) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.detail = detail;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
        this.twentyFirstState = twentyFirstState;
        this.twentySecondState = twentySecondState;
        this.onSelect = onSelect;
        this.twentyThirdState = twentyThirdState;
        this.twentyFourthState = twentyFourthState;
        this.twentyFifthState = twentyFifthState;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same thirty captured values; only the trailing boolean differs.
        switch (this.variant) {
            case 0:
                ProposalFormScreens.proposalDetailActions(this.firstFlag, this.secondFlag, this.detail, this.viewModel, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState, this.twelfthState, this.thirteenthState, this.fourteenthState, this.fifteenthState, this.sixteenthState, this.seventeenthState, this.eighteenthState, this.nineteenthState, this.twentiethState, this.twentyFirstState, this.twentySecondState, this.onSelect, this.twentyThirdState, this.twentyFourthState, this.twentyFifthState, false);
                return Unit.INSTANCE;
            default:
                // Reached for every variant other than 0, including negative values, and passes
                // true.
                ProposalFormScreens.proposalDetailActions(this.firstFlag, this.secondFlag, this.detail, this.viewModel, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState, this.twelfthState, this.thirteenthState, this.fourteenthState, this.fifteenthState, this.sixteenthState, this.seventeenthState, this.eighteenthState, this.nineteenthState, this.twentiethState, this.twentyFirstState, this.twentySecondState, this.onSelect, this.twentyThirdState, this.twentyFourthState, this.twentyFifthState, true);
                return Unit.INSTANCE;
        }
    }
}
