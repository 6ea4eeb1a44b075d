/*
 * Sets one state holder to a value chosen by the case index, so a single class serves many small
 * form callbacks. Most indices store TRUE or FALSE. Indices 8 and 16 flip the current Boolean, and
 * 20 and 21 replace a list with one built to include an extra report budget line. Index 26 and any
 * index not listed store null. The type the holder must accept therefore depends on the index
 * given to the constructor.
 */
package ministry.ui;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class FormStateResetAction implements Function0 {
    public final int caseIndex;
    public final v0.U_2 target;

    /**
     * The case index comes first here, unlike the sibling callbacks that take it as their last
     * parameter.
     */
    public FormStateResetAction(int i, v0.U_2 mutableState) {
        this.caseIndex = i;
        this.target = mutableState;
    }

    @Override
    public final java.lang.Object invoke() {
        int i = this.caseIndex;
        v0.U_2 mutableState = this.target;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            // Indices 0, 4, 5, 6, 9, 10, 13, 18, 24 and 25 store TRUE. Indices 1, 2, 3, 7, 11, 12,
            // 14, 15, 17, 19, 22 and 23 store FALSE.
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // The holder must already hold a non-null Boolean, because the value is cast and
                // unboxed. True becomes false and false becomes true.
                mutableState.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                List options = SelectionOptions.items;
                // This flips the Boolean exactly as index 8 does.
                mutableState.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                List lineOptions = BudgetLineOptions.items;
                // The holder must hold a List. The current list and a new income line labelled
                // "Other Income" with amount 0.0 go through w6.n_2.R, and its result becomes the
                // new value.
                mutableState.setValue(w6.n_2.R((java.util.List) mutableState.getValue(), new com.melvaza.churchos.ministry.model.ReportBudgetLineInput("income", "Other Income", 0.0d)));
                return unit;
            case 21:
                List lineOptions2 = BudgetLineOptions.items;
                // This works like index 20 but adds an expense line labelled "Other Expense".
                mutableState.setValue(w6.n_2.R((java.util.List) mutableState.getValue(), new com.melvaza.churchos.ministry.model.ReportBudgetLineInput("expense", "Other Expense", 0.0d)));
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                mutableState.setValue(null);
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            // Any index not listed, including negative ones and those above 28, lands here and
            // sets the holder to null.
            default:
                mutableState.setValue(null);
                return unit;
        }
    }
}
