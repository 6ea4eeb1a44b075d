/*
 * Packages one of ten composable calls as a Function2, chosen by switchId, so the call can be run
 * later with a composer. The five constructors place their arguments in the generic primary,
 * secondary and tertiary slots in different orders. invoke casts each slot back to the type the
 * chosen call expects, so a slot holding the wrong type throws ClassCastException. Most cases set
 * the low bit of changed and pass it through v0.d_2.a0. Cases 2, 3 and 4 instead pass changed as a
 * plain argument and give a0 a fixed value.
 */
package app.finance.ui3;

import app.approvals.ApprovalsRepository;
import app.finance.api.FinanceApi;
import app.finance.ui4.ClaimBudgetComponents;
import app.finance.ui4.ReconciliationScreenKt;
import app.management.ui.BudgetCycleScreensKt;
import app.management.ui.ChurchAssetRenewal;
import app.management.ui.FinanceScreens;
import ministry.ui.BudgetLineEditorKt;
import app.ui.dialogs.TodayReading;
import app.finance.ui4.DevotionScreens;
import com.melvaza.churchos.finance.model.AccountsListResponse;
import com.melvaza.churchos.ministry.model.ApAbm;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ScreenRenderer implements Function2 {
    public final int switchId;
    public final int changed;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Argument order is changed, a String for primary, flag, secondary, tertiary, an int that is
     * not stored, then switchId. This matches what case 3 reads: changed, a String primary and two
     * Function0 slots.
     */
    public ScreenRenderer(int i, String str, boolean z, Object obj, Function obj2, int i2, int i3) {
        this.switchId = i3;
        this.changed = i;
        this.primary = str;
        this.flag = z;
        this.secondary = obj;
        this.tertiary = obj2;
    }

    /**
     * Fixes switchId at 2 for CreateReportScreen. The stored int is passed to that screen as an
     * argument of its own, and the last int is not stored.
     */
    public ScreenRenderer(FinanceApi financeApi, List list, int i, boolean z, Function1 function1, int i2) {
        this.switchId = 2;
        this.primary = financeApi;
        this.secondary = list;
        this.changed = i;
        this.flag = z;
        this.tertiary = function1;
    }

    /**
     * Puts the String in secondary and the other object in tertiary; this matches the slots that
     * cases 4, 7 and 8 read.
     */
    public ScreenRenderer(Object obj, String str, Object obj2, boolean z, int i, int i2) {
        this.switchId = i2;
        this.primary = obj;
        this.secondary = str;
        this.tertiary = obj2;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Puts the Function0 in secondary and the other function in tertiary; this matches the slots
     * that cases 0, 5 and 6 read.
     */
    public ScreenRenderer(Object obj, boolean z, Function0 function0, Function obj2, int i, int i2) {
        this.switchId = i2;
        this.primary = obj;
        this.flag = z;
        this.secondary = function0;
        this.tertiary = obj2;
        this.changed = i;
    }

    /**
     * Puts the String in primary and the object in tertiary; this matches the slots that case 1
     * and the default case read.
     */
    public ScreenRenderer(String str, Object obj, boolean z, Function0 function0, int i, int i2) {
        this.switchId = i2;
        this.primary = str;
        this.tertiary = obj;
        this.flag = z;
        this.secondary = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // Cases 0, 5, 6 and the default unbox the Integer with intValue, and the others
                // check it with getClass; both throw NullPointerException on null.
                int updateChangedFlags0 = v0.d_2.a0(this.changed | 1);
                ReconciliationScreenKt.BankAccountsCard((AccountsListResponse) this.primary, this.flag, (Function0) this.secondary, (Function2) this.tertiary, composer, updateChangedFlags0);
                return Unit.INSTANCE;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = v0.d_2.a0(this.changed | 1);
                ClaimBudgetComponents.LabelledRow((String) this.primary, (String) this.tertiary, this.flag, (Function0) this.secondary, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                // Here changed is a data argument and a0 gets a bare 1, so no bits from the
                // caller's changed reach this value.
                FinanceReportScreens.CreateReportScreen((FinanceApi) this.primary, (List) this.secondary, this.changed, this.flag, (Function1) this.tertiary, composer3, v0.d_2.a0(1));
                return Unit.INSTANCE;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = v0.d_2.a0(3073);
                // The value given to a0 is fixed, so the stored changed reaches BudgetScaffold
                // only as its first argument.
                BudgetCycleScreensKt.BudgetScaffold(this.changed, (String) this.primary, this.flag, (Function0) this.secondary, (Function0) this.tertiary, composer4, updateChangedFlags2);
                return Unit.INSTANCE;
            case 4:
                v0.o_2 composer5 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = v0.d_2.a0(24577);
                // LabeledRow takes changed and the a0 result first and the flag last, an argument
                // order unlike the other cases.
                BudgetCycleScreensKt.LabeledRow(this.changed, updateChangedFlags3, (D0.e_2) this.tertiary, (String) this.primary, (String) this.secondary, composer5, this.flag);
                return Unit.INSTANCE;
            case 5:
                v0.o_2 composer6 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = v0.d_2.a0(this.changed | 1);
                FinanceScreens.ReminderCard((ChurchAssetRenewal) this.primary, this.flag, (Function0) this.secondary, (Function1) this.tertiary, composer6, updateChangedFlags4);
                return Unit.INSTANCE;
            case 6:
                v0.o_2 composer7 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.ProgramForm((ApAbm.Program) this.primary, this.flag, (Function0) this.secondary, (Function1) this.tertiary, composer7, updateChangedFlags5);
                return Unit.INSTANCE;
            case 7:
                v0.o_2 composer8 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags6 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.MapTextField((ApprovalsRepository) this.primary, (String) this.secondary, (String) this.tertiary, this.flag, composer8, updateChangedFlags6);
                return Unit.INSTANCE;
            case 8:
                v0.o_2 composer9 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                BudgetLineEditorKt.showAbmFigures((ApAbm) this.primary, (String) this.secondary, (ApAbm.Figures) this.tertiary, this.flag, composer9, v0.d_2.a0(this.changed | 1));
                return Unit.INSTANCE;
            // Any switchId outside 0 to 8, including negatives, lands here and calls
            // DevotionContent.
            default:
                v0.o_2 composer10 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                DevotionScreens.DevotionContent((String) this.primary, (TodayReading) this.tertiary, this.flag, (Function0) this.secondary, composer10, v0.d_2.a0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
