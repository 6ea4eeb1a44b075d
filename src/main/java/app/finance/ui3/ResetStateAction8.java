/*
 * A no-argument action bound to one v0.U_2, whose index picks the value to write. It writes true
 * for 1, 6, 8, 9, 12, 14, 20, 22, 23, 25 and 28, and null for 5 and 19. It writes false for the
 * remaining indexes, including negatives and anything above 28. Indexes 17 and 21 do not write
 * directly; they pass the state to WeeklyReportComposables.setFlag with false and true. Every
 * branch returns v6.E_2.a.
 */
package app.finance.ui3;

public final class ResetStateAction8 implements J6.a_2 {
    public final int index;
    public final v0.U_2 state;

    public ResetStateAction8(int i, v0.U_2 mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        v0.U_2 mutableState = this.state;
        // Many neighbouring indexes differ, so a caller's index must be kept exact; shifting it by
        // one can change the written value, for example 5 writes null while 6 writes true.
        switch (this.index) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // The state has to accept null here, and index 19 writes null the same way.
                mutableState.setValue(null);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                // Only indexes 17 and 21 route through WeeklyReportComposables.setFlag; every
                // other branch calls setValue on the state itself.
                WeeklyReportComposables.setFlag(mutableState, false);
                return unit;
            case 18:
                // Reading WeeklyReportComposables.activityState first runs that class's static
                // initialization if it has not run yet; the same read comes before the writes for
                // 19, 20, 22 and 23.
                v0.M0_2 activityStateHolder = WeeklyReportComposables.activityState;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                v0.M0_2 activityStateHolder2 = WeeklyReportComposables.activityState;
                mutableState.setValue(null);
                return unit;
            case 20:
                v0.M0_2 activityStateHolder3 = WeeklyReportComposables.activityState;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                WeeklyReportComposables.setFlag(mutableState, true);
                return unit;
            case 22:
                v0.M0_2 activityStateHolder4 = WeeklyReportComposables.activityState;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                v0.M0_2 activityStateHolder5 = WeeklyReportComposables.activityState;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            // Reached for any index outside 0 to 28.
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
