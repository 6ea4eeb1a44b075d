package app.management.ui;

import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse;

/**
 * Suspend block that copies loaded attendance settings into the seven editable form states.
 */
public final class LoadAttendanceSettingsAction extends B6.j_2 implements J6.e_2 {
    public final v0.U_2 settingsState;
    public final v0.U_2 sundayServiceEnabledState;
    public final v0.U_2 sundayServiceTimeState;
    public final v0.U_2 sundayServiceTitleState;
    public final v0.U_2 sundayCheckinOpensState;
    public final v0.U_2 sundayCheckinClosesState;
    public final v0.U_2 legacyMemberCardQrState;

    public LoadAttendanceSettingsAction(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, z6.c_2 continuation) {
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
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new LoadAttendanceSettingsAction(this.settingsState, this.sundayServiceEnabledState, this.sundayServiceTimeState, this.sundayServiceTitleState, this.sundayCheckinOpensState, this.sundayCheckinClosesState, this.legacyMemberCardQrState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAttendanceSettingsAction) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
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
        return v6.E_2.a;
    }
}
