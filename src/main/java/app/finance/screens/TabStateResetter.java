/*
 * Resets one piece of UI state to a value fixed by kind when invoked with no arguments: a tab name
 * string, true, false, null or a backup tab constant. Each instance holds one state and one kind,
 * so a caller builds one instance per reset action, and the type of value stored depends on which
 * kind it chose.
 */
package app.finance.screens;

import app.church.screens.HomeTab;
import app.screens.BackupTab;

public final class TabStateResetter implements J6.a_2 {
    public final v0.U_2 state;
    public final int kind;

    public TabStateResetter(int kind, v0.U_2 state) {
        super();
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The state holds the tab's name rather than the enum value.
                AccountScreenTab tab = AccountScreenTab.OVERVIEW;
                state.setValue("OVERVIEW");
                return v6.E_2.a;
            }
            // Kinds 1 to 23 other than 10 store a boxed Boolean: true for 2, 3, 6, 9, 11, 14, 16,
            // 17, 18, 22 and 23, and false for 1, 4, 5, 7, 8, 12, 13, 15, 19, 20 and 21.
            case 1:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 2:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 3:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 4:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 5:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 6:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 7:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 8:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 9:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 10:
                // Kind 10 clears the state to null, as kinds 25 to 28 do, so any reader of such a
                // state must handle null.
                state.setValue(null);
                return v6.E_2.a;
            case 11:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 12:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 13:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 14:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 15:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 16:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 17:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 18:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 19:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 20:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 21:
                state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 22:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 23:
                state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 24: {
                // The state holds the tab's name rather than the enum value.
                HomeTab tab = HomeTab.HOME;
                // Kind 24 writes the String HOME, the same name-as-value form as kind 0.
                state.setValue("HOME");
                return v6.E_2.a;
            }
            case 25:
                state.setValue(null);
                return v6.E_2.a;
            case 26:
                state.setValue(null);
                return v6.E_2.a;
            case 27:
                state.setValue(null);
                return v6.E_2.a;
            case 28:
                state.setValue(null);
                return v6.E_2.a;
        }
        // Any kind outside 0 to 28, including negative values, stores the BackupTab.BACKUP
        // constant itself rather than its name, unlike kinds 0 and 24.
        state.setValue(BackupTab.BACKUP);
        return v6.E_2.a;
    }
}
