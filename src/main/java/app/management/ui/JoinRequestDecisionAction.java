/*
 * Sends a decision on one join request through LeadershipViewModel.decideJoinRequest: kind 0 sends
 * "rejected" and any other kind sends "approved". Both branches first set the pending state to
 * null. They then pass the request id, the decision string and a new ScreenStateUpdater built from
 * the two state holders.
 */
package app.management.ui;

import app.finance.ui2.ScreenStateUpdater;
import app.management2.LeadershipViewModel;
import com.melvaza.churchos.management.model.JoinRequestRow;

public final class JoinRequestDecisionAction implements J6.a_2 {
    public final int kind;
    public final LeadershipViewModel viewModel;
    public final JoinRequestRow request;
    public final v0.U_2 pendingState;
    public final v0.U_2 flagState;

    /**
     * The two state holders given here are the same objects later handed to the ScreenStateUpdater
     * that invoke creates.
     */
    public JoinRequestDecisionAction(
            LeadershipViewModel leadershipViewModel,
            JoinRequestRow joinRequestRow,
            v0.U_2 pendingState,
            v0.U_2 flagState,
            int kind) {
        this.kind = kind;
        this.viewModel = leadershipViewModel;
        this.request = joinRequestRow;
        this.pendingState = pendingState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        v6.E_2 result = v6.E_2.a;
        v0.U_2 flagState = this.flagState;
        v0.U_2 pendingState = this.pendingState;
        JoinRequestRow request = this.request;
        LeadershipViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                // The pending state is cleared before the request is sent, so it is already null
                // when decideJoinRequest starts, whatever the updater does afterwards.
                pendingState.setValue(null);
                // Each branch pairs its decision string with its own updater code: 26 goes with
                // "rejected" here, and 25 with "approved" in the other branch.
                viewModel.decideJoinRequest(
                        request.getId(),
                        "rejected",
                        new ScreenStateUpdater(26, flagState, pendingState));
                return result;
            default:
                // Any kind other than 0 approves, so an unexpected kind approves rather than
                // rejects; the updater built below gets code 25.
                pendingState.setValue(null);
                viewModel.decideJoinRequest(
                        request.getId(),
                        "approved",
                        new ScreenStateUpdater(25, flagState, pendingState));
                return result;
        }
    }
}
