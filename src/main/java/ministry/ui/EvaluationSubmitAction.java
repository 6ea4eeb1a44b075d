/*
 * Builds an EventEvaluationPayload from the evaluation form's state holders and submits it for one
 * event through MinistryViewModel.submitEvaluation. Case index 0 submits with status "draft" and
 * any other index with "submitted". Each score text goes through R6.x_2.r and the Integer result
 * is stored as given. The four comment texts are passed unchanged, and a non-positive count
 * becomes null.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.jvm.functions.Function0;

public final class EvaluationSubmitAction implements Function0 {
    public final int caseIndex;
    public final MinistryViewModel viewModel;
    public final java.lang.String eventId;
    public final v0.U_2 scoreOneState;
    public final v0.U_2 scoreTwoState;
    public final v0.U_2 scoreThreeState;
    public final v0.U_2 countState;
    public final v0.U_2 commentOneState;
    public final v0.U_2 commentTwoState;
    public final v0.U_2 commentThreeState;
    public final v0.U_2 commentFourState;

    /**
     * The case index is the last parameter, after the eight state holders.
     */
    public EvaluationSubmitAction(MinistryViewModel ministryViewModel, java.lang.String str, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, int i) {
        this.caseIndex = i;
        this.viewModel = ministryViewModel;
        this.eventId = str;
        this.scoreOneState = mutableState;
        this.scoreTwoState = mutableState2;
        this.scoreThreeState = mutableState3;
        this.countState = mutableState4;
        this.commentOneState = mutableState5;
        this.commentTwoState = mutableState6;
        this.commentThreeState = mutableState7;
        this.commentFourState = mutableState8;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                java.lang.Integer r = R6.x_2.r((java.lang.String) this.scoreOneState.getValue());
                java.lang.Integer r2 = R6.x_2.r((java.lang.String) this.scoreTwoState.getValue());
                java.lang.Integer r3 = R6.x_2.r((java.lang.String) this.scoreThreeState.getValue());
                // The count state must hold a Number. For example, 0 or -3 is sent as null and 25
                // is sent as 25.
                int intValue = ((java.lang.Number) this.countState.getValue()).intValue();
                // The third argument to submitEvaluation is an ItemKeySelector built with 7, and
                // both branches build it the same way.
                this.viewModel.submitEvaluation(this.eventId, new com.melvaza.churchos.ministry.model.EventEvaluationPayload(r, r2, r3, intValue <= 0 ? null : java.lang.Integer.valueOf(intValue), (java.lang.String) this.commentOneState.getValue(), (java.lang.String) this.commentTwoState.getValue(), (java.lang.String) this.commentThreeState.getValue(), (java.lang.String) this.commentFourState.getValue(), "draft"), new app.finance.ui3.ItemKeySelector(7));
                return kotlin.Unit.INSTANCE;
            default:
                java.lang.Integer r4 = R6.x_2.r((java.lang.String) this.scoreOneState.getValue());
                java.lang.Integer r5 = R6.x_2.r((java.lang.String) this.scoreTwoState.getValue());
                java.lang.Integer r6 = R6.x_2.r((java.lang.String) this.scoreThreeState.getValue());
                int intValue2 = ((java.lang.Number) this.countState.getValue()).intValue();
                // This branch differs from the draft branch only in the status string, so any
                // change to the payload fields must be made in both.
                this.viewModel.submitEvaluation(this.eventId, new com.melvaza.churchos.ministry.model.EventEvaluationPayload(r4, r5, r6, intValue2 <= 0 ? null : java.lang.Integer.valueOf(intValue2), (java.lang.String) this.commentOneState.getValue(), (java.lang.String) this.commentTwoState.getValue(), (java.lang.String) this.commentThreeState.getValue(), (java.lang.String) this.commentFourState.getValue(), "submitted"), new app.finance.ui3.ItemKeySelector(7));
                return kotlin.Unit.INSTANCE;
        }
    }
}
