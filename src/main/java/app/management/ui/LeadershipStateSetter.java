/*
 * Zero-argument callback that writes one fixed value into a single state holder chosen at
 * construction. index selects the value. Cases 0, 9, 18 and 19 write null. Cases 4 and 5 write the
 * strings "treasurer" and "chairman". Cases 8, 15, 17, 20, 21, 23, 25, 26 and 27 write FALSE.
 * Every other case, including any index above 28 or below 0, writes TRUE. Each call returns
 * v6.E_2.a, and repeated calls just write the same value again.
 */
package app.management.ui;

public final class LeadershipStateSetter implements J6.a_2 {
    /**
     * Any value outside 0..28 falls to the default branch and writes TRUE.
     */
    public final int index;
    /**
     * The holder must accept the value its case writes. A holder that is read back as Boolean must
     * not be paired with index 4 or 5, which store strings.
     */
    public final v0.U_2 state;

    public LeadershipStateSetter(int i, v0.U_2 mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.state.setValue(null);
                return v6.E_2.a;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 4:
                // Cases 4 and 5 are the only ones that store text; the rest store a Boolean or
                // null.
                this.state.setValue("treasurer");
                return v6.E_2.a;
            case 5:
                this.state.setValue("chairman");
                return v6.E_2.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 9:
                this.state.setValue(null);
                return v6.E_2.a;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 18:
                this.state.setValue(null);
                return v6.E_2.a;
            case 19:
                this.state.setValue(null);
                return v6.E_2.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 28:
                float f = BudgetScreens.contentWidth;
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            default:
                float f2 = BudgetScreens.contentWidth;
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
        }
    }
}
