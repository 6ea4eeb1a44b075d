package app.management.ui;

import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse;
import com.melvaza.churchos.management.model.SundayCheckInWindow;

/**
 * Text for one end of the Sunday check-in window: index 0 shows the opening time and any other
 * index the closing time.
 */
public final class CheckinWindowText implements J6.e_2 {
    public final int index;
    public final SundayCheckInWindow fallbackWindow;
    public final v0.U_2 settingsState;

    /**
     * Parameter order differs from field order: fallback window, settings state, then index.
     */
    public CheckinWindowText(SundayCheckInWindow sundayCheckInWindow, v0.U_2 mutableState, int i) {
        this.index = i;
        this.fallbackWindow = sundayCheckInWindow;
        this.settingsState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Nothing is rendered when the low two bits of the second argument equal 2 and
                // composer.D() is true.
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    LeadershipAttendanceSettingsResponse leadershipAttendanceSettingsResponse = (LeadershipAttendanceSettingsResponse) this.settingsState.getValue();
                    // Loaded settings win. fallbackWindow is used only when the settings or their
                    // value are null, and "07:00" only when that is null too. Example: settings
                    // null with fallback opens "06:30" shows "06:30".
                    String sundayCheckinOpens = leadershipAttendanceSettingsResponse != null ? leadershipAttendanceSettingsResponse.getSundayCheckinOpens() : null;
                    if (sundayCheckinOpens == null) {
                        SundayCheckInWindow sundayCheckInWindow = this.fallbackWindow;
                        sundayCheckinOpens = "07:00";
                        if (sundayCheckInWindow != null) {
                            String opens = sundayCheckInWindow.getOpens();
                            if (opens != null) {
                                sundayCheckinOpens = opens;
                            }
                        }
                    }
                    r0.k5_2.b(sundayCheckinOpens, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    LeadershipAttendanceSettingsResponse leadershipAttendanceSettingsResponse2 = (LeadershipAttendanceSettingsResponse) this.settingsState.getValue();
                    String sundayCheckinCloses = leadershipAttendanceSettingsResponse2 != null ? leadershipAttendanceSettingsResponse2.getSundayCheckinCloses() : null;
                    // Same priority for the closing time, with "14:00" as the last resort.
                    if (sundayCheckinCloses == null) {
                        SundayCheckInWindow sundayCheckInWindow2 = this.fallbackWindow;
                        sundayCheckinCloses = "14:00";
                        if (sundayCheckInWindow2 != null) {
                            String closes = sundayCheckInWindow2.getCloses();
                            if (closes != null) {
                                sundayCheckinCloses = closes;
                            }
                        }
                    }
                    r0.k5_2.b(sundayCheckinCloses, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return v6.E_2.a;
        }
    }
}
