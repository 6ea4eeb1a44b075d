/*
 * Coroutine body that copies a loaded attendance-settings response into six separate editable
 * states. It does this in one pass without suspending. create builds a fresh instance bound to the
 * same seven states, and invoke runs that instance's invokeSuspend with Unit. When settingsState
 * holds null, nothing is written. Otherwise every target is given a non-null value. Missing
 * booleans fall back to fixed defaults and missing strings become empty text, so the editors
 * always start from a complete set.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAttendanceSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState settingsState;
    public final MutableState sundayServiceEnabledState;
    public final MutableState sundayServiceTimeState;
    public final MutableState sundayServiceTitleState;
    public final MutableState sundayCheckinOpensState;
    public final MutableState sundayCheckinClosesState;
    public final MutableState legacyMemberCardQrState;

    public LoadAttendanceSettingsAction(MutableState settingsState, MutableState sundayServiceEnabledState, MutableState sundayServiceTimeState, MutableState sundayServiceTitleState, MutableState sundayCheckinOpensState, MutableState sundayCheckinClosesState, MutableState legacyMemberCardQrState, Continuation continuation) {
        // Arity 2 matches the CoroutineScope and Continuation that invoke receives.
        super(2, continuation);
        this.settingsState = settingsState;
        this.sundayServiceEnabledState = sundayServiceEnabledState;
        this.sundayServiceTimeState = sundayServiceTimeState;
        this.sundayServiceTitleState = sundayServiceTitleState;
        this.sundayCheckinOpensState = sundayCheckinOpensState;
        this.sundayCheckinClosesState = sundayCheckinClosesState;
        this.legacyMemberCardQrState = legacyMemberCardQrState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance and continuation, but all instances write into the
        // same state objects.
        return new LoadAttendanceSettingsAction(this.settingsState, this.sundayServiceEnabledState, this.sundayServiceTimeState, this.sundayServiceTitleState, this.sundayCheckinOpensState, this.sundayCheckinClosesState, this.legacyMemberCardQrState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because the body never suspends, this returns Unit after all writes are done.
        return ((LoadAttendanceSettingsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that exception is rethrown here before any
        // state is touched.
        ResultKt.throwOnFailure(obj);
        // The response is read once per run, so later changes to settingsState reach the editors
        // only if this body runs again.
        LeadershipAttendanceSettingsResponse leadershipAttendanceSettingsResponse = (LeadershipAttendanceSettingsResponse) this.settingsState.getValue();
        if (leadershipAttendanceSettingsResponse != null) {
            Boolean autoAttendanceEnabled = leadershipAttendanceSettingsResponse.getSundayServiceAutoAttendanceEnabled();
            // A missing auto-attendance flag becomes false.
            this.sundayServiceEnabledState.setValue(Boolean.valueOf(autoAttendanceEnabled != null ? autoAttendanceEnabled.booleanValue() : false));
            // Missing time, title and check-in window strings all become "", so the text states
            // never hold null after a run.
            this.sundayServiceTimeState.setValue(leadershipAttendanceSettingsResponse.getSundayServiceTime() != null ? leadershipAttendanceSettingsResponse.getSundayServiceTime() : "");
            this.sundayServiceTitleState.setValue(leadershipAttendanceSettingsResponse.getSundayServiceTitle() != null ? leadershipAttendanceSettingsResponse.getSundayServiceTitle() : "");
            this.sundayCheckinOpensState.setValue(leadershipAttendanceSettingsResponse.getSundayCheckinOpens() != null ? leadershipAttendanceSettingsResponse.getSundayCheckinOpens() : "");
            this.sundayCheckinClosesState.setValue(leadershipAttendanceSettingsResponse.getSundayCheckinCloses() != null ? leadershipAttendanceSettingsResponse.getSundayCheckinCloses() : "");
            Boolean legacyMemberCardQrEnabled = leadershipAttendanceSettingsResponse.getLegacyMemberCardQrEnabled();
            // Unlike auto attendance, a missing legacy member-card QR flag defaults to true. A
            // response with this field null therefore stores TRUE.
            this.legacyMemberCardQrState.setValue(Boolean.valueOf(legacyMemberCardQrEnabled != null ? legacyMemberCardQrEnabled.booleanValue() : true));
        }
        return Unit.INSTANCE;
    }
}
