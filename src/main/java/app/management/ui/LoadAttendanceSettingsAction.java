package app.management.ui;

import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse;

/**
 * Suspend block that copies loaded attendance settings into the seven editable form states.
 */
public final class LoadAttendanceSettingsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState settingsState;
    public final androidx.compose.runtime.MutableState sundayServiceEnabledState;
    public final androidx.compose.runtime.MutableState sundayServiceTimeState;
    public final androidx.compose.runtime.MutableState sundayServiceTitleState;
    public final androidx.compose.runtime.MutableState sundayCheckinOpensState;
    public final androidx.compose.runtime.MutableState sundayCheckinClosesState;
    public final androidx.compose.runtime.MutableState legacyMemberCardQrState;

    public LoadAttendanceSettingsAction(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.settingsState = mutableState;
        this.sundayServiceEnabledState = mutableState2;
        this.sundayServiceTimeState = mutableState3;
        this.sundayServiceTitleState = mutableState4;
        this.sundayCheckinOpensState = mutableState5;
        this.sundayCheckinClosesState = mutableState6;
        this.legacyMemberCardQrState = mutableState7;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadAttendanceSettingsAction(this.settingsState, this.sundayServiceEnabledState, this.sundayServiceTimeState, this.sundayServiceTitleState, this.sundayCheckinOpensState, this.sundayCheckinClosesState, this.legacyMemberCardQrState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAttendanceSettingsAction) create((U6.w) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is handled first. No suspension point follows, so the body finishes
        // in one step.
        app.finance.ui4.J6_2.b(obj);
        LeadershipAttendanceSettingsResponse leadershipAttendanceSettingsResponse = (LeadershipAttendanceSettingsResponse) this.settingsState.getValue();
        // While no settings are loaded, every form state keeps its current value.
        if (leadershipAttendanceSettingsResponse != null) {
            Boolean autoAttendanceEnabled = leadershipAttendanceSettingsResponse.getSundayServiceAutoAttendanceEnabled();
            // Missing fields fall back: auto attendance off, and empty strings for time, title and
            // both check-in bounds.
            this.sundayServiceEnabledState.setValue(Boolean.valueOf(autoAttendanceEnabled != null ? autoAttendanceEnabled.booleanValue() : false));
            this.sundayServiceTimeState.setValue(leadershipAttendanceSettingsResponse.getSundayServiceTime() != null ? leadershipAttendanceSettingsResponse.getSundayServiceTime() : "");
            this.sundayServiceTitleState.setValue(leadershipAttendanceSettingsResponse.getSundayServiceTitle() != null ? leadershipAttendanceSettingsResponse.getSundayServiceTitle() : "");
            this.sundayCheckinOpensState.setValue(leadershipAttendanceSettingsResponse.getSundayCheckinOpens() != null ? leadershipAttendanceSettingsResponse.getSundayCheckinOpens() : "");
            this.sundayCheckinClosesState.setValue(leadershipAttendanceSettingsResponse.getSundayCheckinCloses() != null ? leadershipAttendanceSettingsResponse.getSundayCheckinCloses() : "");
            Boolean legacyMemberCardQrEnabled = leadershipAttendanceSettingsResponse.getLegacyMemberCardQrEnabled();
            // Unlike auto attendance, a missing legacy member card QR value means true.
            this.legacyMemberCardQrState.setValue(Boolean.valueOf(legacyMemberCardQrEnabled != null ? legacyMemberCardQrEnabled.booleanValue() : true));
        }
        return kotlin.Unit.INSTANCE;
    }
}
