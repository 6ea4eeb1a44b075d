/*
 * Runs one seat action through SeatAssignmentScreens.submitSeatAction, choosing the action word
 * and the final flag from variant: 0 sends "end" with true after clearing firstState, 1 sends
 * "change" and any other value sends "add", both with false. The four state holders are passed in
 * different slots depending on variant, so the constructors decide which holder fills which slot.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryTeamPerson;
import com.melvaza.churchos.ministry.model.MinistryTeamSeat;
import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MinistrySeatActionRunner implements Function0 {
    /**
     * Selects the action in invoke; for example 5 falls to the default branch and sends "add".
     */
    public final int variant;
    public final v0.U_2 firstState;
    public final MinistryTeamSeat seat;
    public final Z6.d_2 scope;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final APIClient client;
    public final MinistryTeamPerson person;
    public final String firstText;
    public final String secondText;
    public final Function0 callback;
    public final v0.U_2 fourthState;

    /**
     * Stores variant as given, so a variant of 0 passed here also clears firstState when the
     * runner is invoked.
     */
    public MinistrySeatActionRunner(MinistryTeamSeat seat, Z6.d_2 scope, v0.U_2 firstState, v0.U_2 secondState, APIClient client, MinistryTeamPerson person, String firstText, String secondText, Function0 callback, v0.U_2 thirdState, v0.U_2 fourthState, int variant) {
        this.variant = variant;
        this.seat = seat;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.client = client;
        this.person = person;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Fixes variant at 0, the "end" action, and takes its arguments in a different order than the
     * other constructor; because all four holders share one type, a swapped argument compiles but
     * feeds the wrong slot.
     */
    public MinistrySeatActionRunner(Function0 callback, Z6.d_2 scope, MinistryTeamPerson person, MinistryTeamSeat seat, APIClient client, String firstText, String secondText, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 fourthState) {
        this.variant = 0;
        this.firstState = firstState;
        this.seat = seat;
        this.scope = scope;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.client = client;
        this.person = person;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Cleared before the call; firstState is then passed as the last state argument,
                // not the third.
                this.firstState.setValue(null);
                SeatAssignmentScreens.submitSeatAction(this.seat, this.scope, this.secondState, this.thirdState, this.client, this.person, this.firstText, this.secondText, this.callback, this.fourthState, this.firstState, "end", true);
                return Unit.INSTANCE;
            case 1:
                SeatAssignmentScreens.submitSeatAction(this.seat, this.scope, this.firstState, this.secondState, this.client, this.person, this.firstText, this.secondText, this.callback, this.thirdState, this.fourthState, "change", false);
                return Unit.INSTANCE;
            default:
                SeatAssignmentScreens.submitSeatAction(this.seat, this.scope, this.firstState, this.secondState, this.client, this.person, this.firstText, this.secondText, this.callback, this.thirdState, this.fourthState, "add", false);
                return Unit.INSTANCE;
        }
    }
}
