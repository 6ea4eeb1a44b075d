/*
 * Zero-argument action whose two constructors fix id to 0 or 1 and take the same kinds of values
 * in different orders. invoke first writes some held MutableState values synchronously, then
 * launches a coroutine in the held scope. That coroutine runs ReissueMemberIdsAction for id 0 and
 * JoinChurchSuspend for id 1.
 */
package app.finance.ui2;

import app.church.screens.JoinChurchSuspend;
import androidx.compose.runtime.MutableState;
import app.functions.ActionCallback;
import app.launcher.CoroutineLauncher;
import app.notifications.SessionViewModel;
import app.scope.CoroutineScopeHolder;

import kotlin.Unit;

public final class LoadActionLambda implements ActionCallback {
    public final int id;
    public final CoroutineScopeHolder scope;
    public final MutableState stateFour;
    public final MutableState stateOne;
    public final MutableState stateThree;
    public final MutableState stateTwo;
    public final SessionViewModel viewModel;

    public LoadActionLambda(CoroutineScopeHolder coroutineScopeHolder, MutableState mutableState, SessionViewModel sessionViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.id = 0;
        this.scope = coroutineScopeHolder;
        this.stateOne = mutableState;
        this.viewModel = sessionViewModel;
        this.stateTwo = mutableState2;
        this.stateThree = mutableState3;
        this.stateFour = mutableState4;
    }

    /**
     * Here the view model comes fifth instead of third. Overload resolution picks the constructor
     * from that position, so moving the SessionViewModel argument selects the other behaviour.
     */
    public LoadActionLambda(CoroutineScopeHolder coroutineScopeHolder, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, SessionViewModel sessionViewModel, MutableState mutableState4) {
        this.id = 1;
        this.scope = coroutineScopeHolder;
        this.stateOne = mutableState;
        this.stateTwo = mutableState2;
        this.stateThree = mutableState3;
        this.viewModel = sessionViewModel;
        this.stateFour = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // stateOne already holds false when ReissueMemberIdsAction starts, and stateOne
                // itself is not handed to that job.
                this.stateOne.setValue(Boolean.FALSE);
                CoroutineLauncher.launch$default(this.scope, null, new ReissueMemberIdsAction(this.viewModel, this.stateTwo, this.stateThree, this.stateFour, null), 3);
                return Unit.INSTANCE;
            default:
                // Two states are cleared and stateThree is set true before the launch.
                // JoinChurchSuspend then receives the states in the order stateFour, stateTwo,
                // stateOne, stateThree.
                this.stateOne.setValue(null);
                this.stateTwo.setValue(null);
                this.stateThree.setValue(Boolean.TRUE);
                CoroutineLauncher.launch$default(this.scope, null, new JoinChurchSuspend(this.viewModel, this.stateFour, this.stateTwo, this.stateOne, this.stateThree, null), 3);
                return Unit.INSTANCE;
        }
    }
}
