/*
 * Runs one of two click handlers chosen by the constructor. Kind 0 forwards a selected solution,
 * its three strings and four states to HubScreens.onSolutionSelected. Kind 1 records a roster
 * member's id in state and starts an attendance load in a coroutine. The Object-typed fields hold
 * different things per kind, so invoke casts them back according to the kind.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import attendance.model.AttendanceRosterMember;
import app.attendance.tasks.AttendanceLoadContinuation;
import app.attendance2.CheckInViewModel;
import com.melvaza.churchos.domain.model.SolutionDefinition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SolutionSaveAction implements Function0 {
    public final int $$kinds;
    public final Object definition;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final String subtitle;
    public final Object callback;
    public final Object stateD;
    public final String note;
    public final String title;

    /**
     * Kind 0 keeps all four MutableStates, the last in the Object field stateD, and the
     * one-argument function in callback.
     */
    public SolutionSaveAction(kotlin.jvm.functions.Function1 function1, SolutionDefinition solutionDefinition, String str, String str2, String str3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$$kinds = 0;
        this.definition = solutionDefinition;
        this.title = str;
        this.subtitle = str2;
        this.note = str3;
        this.callback = function1;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.stateD = mutableState4;
    }

    /**
     * Kind 1 reuses the fields: the roster member goes in definition, the Z6.d_2 value in callback
     * and the view model in stateD.
     */
    public SolutionSaveAction(AttendanceRosterMember attendanceRosterMember, Z6.d_2 coroutineScopeHolder, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CheckInViewModel checkInViewModel, String str, String str2, String str3) {
        this.$$kinds = 1;
        this.definition = attendanceRosterMember;
        this.callback = coroutineScopeHolder;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.stateD = checkInViewModel;
        this.title = str;
        this.subtitle = str2;
        this.note = str3;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kinds) {
            case 0:
                HubScreens.onSolutionSelected((kotlin.jvm.functions.Function1) this.callback, (SolutionDefinition) this.definition, this.title, this.subtitle, this.note, this.stateA, this.stateB, this.stateC, (MutableState) this.stateD);
                return Unit.INSTANCE;
            default:
                // The three states are written before the launch, so the continuation, which
                // receives stateB and stateC, starts from the member's id and a null stateC.
                this.stateA.setValue(Boolean.FALSE);
                this.stateB.setValue(((AttendanceRosterMember) this.definition).memberId);
                this.stateC.setValue(null);
                CheckInViewModel checkInViewModel = (CheckInViewModel) this.stateD;
                AttendanceLoadContinuation attendanceLoadContinuation = new AttendanceLoadContinuation(checkInViewModel, (AttendanceRosterMember) this.definition, this.title, this.subtitle, this.note, this.stateB, this.stateC, null);
                // Launches with the default context and start; the returned job is not kept, so
                // this action cannot cancel the load.
                kotlinx.coroutines.BuildersKt.launch$default((Z6.d_2) this.callback, null, null, attendanceLoadContinuation, 3, null);
                return Unit.INSTANCE;
        }
    }
}
