/*
 * A no-argument callback that updates two Compose MutableState holders in one of thirty fixed
 * ways, chosen by kind. Most kinds write both states: they clear or set a flag on the first and
 * put null, a flag, a string or a model into the second. Kinds 1, 7, 8 and 27 act only when the
 * first state reads false, and kind 2 acts on one state or the other depending on the first. Kinds
 * 20 to 23 build or pick a fund node from a reconciliation response. The two states are fixed at
 * construction, so repeated calls act on their current values.
 */
package app.finance.ui;

import java.util.List;

import app.attendance.FinanceScreensKt;
import app.finance.ui3.FinanceScreenKt;
import app.finance.ui3.PayrollHelpers;
import app.finance.ui3.StewardshipScreensKt;
import app.finance.ui3.TransactionType;
import app.finance.ui4.BudgetComposables;
import app.finance.ui4.SettingsScreens;
import app.ui.BooleanStates;
import com.melvaza.churchos.finance.model.FinanceDepartmentNode;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import com.melvaza.churchos.growth.model.BibleBook;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final int kind;
    /**
     * Read as a condition or as data by kinds 1, 2, 7, 8, 20 to 23 and 27. Written by every other
     * kind, and by kind 2 when it holds a book.
     */
    public final MutableState source;
    /**
     * Written by every kind except three cases. Kind 2 skips it when the first state holds a book,
     * and kinds 1, 7, 8 and 27 skip it when the first state reads true.
     */
    public final MutableState target;

    public ResetStateAction(int n, MutableState mutableState, MutableState mutableState2) {
        this.kind = n;
        this.source = mutableState;
        this.target = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Balance used by kinds 20 to 23 when the first state holds no response to read a total
        // from.
        double zeroBalance = 0.0;
        int n = this.kind;
        MutableState mutableState2 = this.source;
        MutableState mutableState = this.target;
        switch (n) {
            case 0: {
                // Clears the first state and sets the second to TRUE. Kinds 9, 11 and 28 do the
                // same but set FALSE.
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                // The first state must hold a non-null Boolean, because unboxing null throws
                // NullPointerException. Only false sets the second state to true.
                if (!(Boolean)mutableState2.getValue()) {
                    BooleanStates.setBooleanState(mutableState, true);
                }
                break;
            }
            case 2: {
                // A two-step back action. With a book selected, one call clears it. The next call,
                // with nothing selected, sets the second state to "home".
                if ((BibleBook)mutableState2.getValue() != null) {
                    mutableState2.setValue(null);
                } else {
                    mutableState.setValue("home");
                }
                break;
            }
            case 3: {
                // Kinds 3 and 4 clear the first state and put an empty string in the second. Kinds
                // 6, 10, 12 and 13 set both states to null.
                mutableState2.setValue(null);
                mutableState.setValue("");
                break;
            }
            case 4: {
                mutableState2.setValue(null);
                mutableState.setValue("");
                break;
            }
            case 5: {
                List list = FinanceScreensKt.categories;
                // Puts the empty string in the first state rather than null, then sets the second
                // to false.
                mutableState2.setValue("");
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 6: {
                mutableState2.setValue(null);
                mutableState.setValue(null);
                break;
            }
            case 7: {
                // Kinds 7, 8 and 27 null the second state only when the first reads false. A true
                // value leaves both states as they were.
                if (!BudgetComposables.readBoolean(mutableState2)) {
                    mutableState.setValue(null);
                }
                break;
            }
            case 8: {
                if (!(Boolean)mutableState2.getValue()) {
                    mutableState.setValue(null);
                }
                break;
            }
            case 9: {
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 10: {
                mutableState2.setValue(null);
                mutableState.setValue(null);
                break;
            }
            case 11: {
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 12: {
                mutableState2.setValue(null);
                mutableState.setValue(null);
                break;
            }
            case 13: {
                mutableState2.setValue(null);
                mutableState.setValue(null);
                break;
            }
            case 14: {
                // Kinds 14 and 15 hide the chooser through FinanceScreenKt, then show the primary
                // or the secondary sheet.
                FinanceScreenKt.setChooserVisible(mutableState2, false);
                FinanceScreenKt.setPrimarySheetVisible(mutableState, true);
                break;
            }
            case 15: {
                FinanceScreenKt.setChooserVisible(mutableState2, false);
                FinanceScreenKt.setSecondarySheetVisible(mutableState, true);
                break;
            }
            case 16: {
                // Kinds 16 to 18 store INCOME, EXPENSES or BALANCE and clear the second state.
                mutableState2.setValue(TransactionType.INCOME);
                mutableState.setValue(null);
                break;
            }
            case 17: {
                mutableState2.setValue(TransactionType.EXPENSES);
                mutableState.setValue(null);
                break;
            }
            case 18: {
                mutableState2.setValue(TransactionType.BALANCE);
                mutableState.setValue(null);
                break;
            }
            case 19: {
                FinanceScreenKt.setOverviewVisible(mutableState2, false);
                // Hides the overview, then sets the second state to the string "accounts".
                mutableState.setValue("accounts");
                break;
            }
            case 20: {
                // Uses the response's church fund node when there is one. Otherwise it builds a
                // "church" node whose balance comes from getChurchFunds, or 0.0 when there is no
                // response. Example: a response with no fund node and getChurchFunds of 1250.0
                // gives a new node carrying 1250.0, while an empty first state gives 0.0.
                FinanceReconciliationResponse value = (FinanceReconciliationResponse)mutableState2.getValue();
                FinanceDepartmentNode churchFund;
                if (value == null || (churchFund = value.getChurchFund()) == null) {
                    FinanceReconciliationResponse latest;
                    // The first state is read a second time here to get the balance. That read
                    // decides between the response total and zeroBalance.
                    churchFund = new FinanceDepartmentNode("church", null, "Church Funds", null, false, 0.0, 0.0,
                            0.0,
                            (latest = (FinanceReconciliationResponse)mutableState2.getValue()) != null
                            ? latest.getChurchFunds() : zeroBalance, 0, null, null, null, null, 16122, null);
                }
                mutableState.setValue(churchFund);
                break;
            }
            case 21: {
                FinanceReconciliationResponse value = (FinanceReconciliationResponse)mutableState2.getValue();
                FinanceDepartmentNode emergencyFund;
                // Same steps as kind 20 for the emergency fund, with getEmergencyBalance supplying
                // the balance.
                if (value == null || (emergencyFund = value.getEmergencyFund()) == null) {
                    FinanceReconciliationResponse latest;
                    emergencyFund = new FinanceDepartmentNode("emergency", null, "Emergency Fund", null, false, 0.0,
                            0.0, 0.0,
                            (latest = (FinanceReconciliationResponse)mutableState2.getValue()) != null
                            ? latest.getEmergencyBalance() : zeroBalance, 0, null, null, null, null, 16122, null);
                }
                mutableState.setValue(emergencyFund);
                break;
            }
            case 22: {
                // Same steps as kind 20.
                FinanceReconciliationResponse value = (FinanceReconciliationResponse)mutableState2.getValue();
                FinanceDepartmentNode churchFund;
                if (value == null || (churchFund = value.getChurchFund()) == null) {
                    FinanceReconciliationResponse latest;
                    churchFund = new FinanceDepartmentNode("church", null, "Church Funds", null, false, 0.0, 0.0,
                            0.0,
                            (latest = (FinanceReconciliationResponse)mutableState2.getValue()) != null
                            ? latest.getChurchFunds() : zeroBalance, 0, null, null, null, null, 16122, null);
                }
                mutableState.setValue(churchFund);
                break;
            }
            case 23: {
                // Same steps as kind 21.
                FinanceReconciliationResponse value = (FinanceReconciliationResponse)mutableState2.getValue();
                FinanceDepartmentNode emergencyFund;
                if (value == null || (emergencyFund = value.getEmergencyFund()) == null) {
                    FinanceReconciliationResponse latest;
                    emergencyFund = new FinanceDepartmentNode("emergency", null, "Emergency Fund", null, false, 0.0,
                            0.0, 0.0,
                            (latest = (FinanceReconciliationResponse)mutableState2.getValue()) != null
                            ? latest.getEmergencyBalance() : zeroBalance, 0, null, null, null, null, 16122, null);
                }
                mutableState.setValue(emergencyFund);
                break;
            }
            case 24: {
                // Kinds 24 and 25 clear the first state's flag through
                // StewardshipScreensKt.setFlag and set the second state to null.
                StewardshipScreensKt.setFlag(mutableState2, false);
                mutableState.setValue(null);
                break;
            }
            case 25: {
                StewardshipScreensKt.setFlag(mutableState2, false);
                mutableState.setValue(null);
                break;
            }
            case 26: {
                mutableState2.setValue(null);
                // Reverses the usual pattern: nulls the first state and sets the flag on the
                // second to true.
                StewardshipScreensKt.setFlag(mutableState, true);
                break;
            }
            case 27: {
                if (!SettingsScreens.isChecked(mutableState2)) {
                    mutableState.setValue(null);
                }
                break;
            }
            case 28: {
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            default: {
                // Kind 29 and any unlisted kind end here. The first state's flag is cleared
                // through PayrollHelpers, and the second state is set to null.
                PayrollHelpers.setFlag(mutableState2, false);
                mutableState.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
