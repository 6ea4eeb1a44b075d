/*
 * Runs as a two-argument coroutine body that copies a loaded WithdrawalDetailData into form
 * states. create builds a fresh instance with the same captured details and states plus the new
 * completion. invoke uses that instance to run invokeSuspend at once with v6.E_2.a, then returns
 * v6.E_2.a. The state objects are shared between instances.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WithdrawalDetailData;

import java.util.Arrays;
import java.util.Locale;

public final class WithdrawalFormLoader extends B6.j_2 implements J6.e_2 {
    public final WithdrawalDetailData $details;
    public final v0.U_2 $initialized;
    public final v0.U_2 $budgetLineId$delegate;
    public final v0.U_2 $amountText$delegate;
    public final v0.U_2 $purpose$delegate;
    public final v0.U_2 $note$delegate;
    public final v0.U_2 $unitId$delegate;

    public WithdrawalFormLoader(WithdrawalDetailData details, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, z6.c_2 continuation) {
        super(2, continuation);
        this.$details = details;
        this.$initialized = mutableState;
        this.$budgetLineId$delegate = mutableState2;
        this.$amountText$delegate = mutableState3;
        this.$purpose$delegate = mutableState4;
        this.$note$delegate = mutableState5;
        this.$unitId$delegate = mutableState6;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 completion) {
        return new WithdrawalFormLoader(this.$details, this.$initialized, this.$budgetLineId$delegate, this.$amountText$delegate, this.$purpose$delegate, this.$note$delegate, this.$unitId$delegate, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        WithdrawalFormLoader loader = (WithdrawalFormLoader) create((U6.w) coroutineScope, (z6.c_2) continuation);
        v6.E_2 unit = v6.E_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b($result);
        WithdrawalDetailData details = this.$details;
        // Fills the form from the loaded withdrawal only once.
        if (details != null) {
            // If details is null, nothing is written and initialized stays false, so a later run
            // that does have details can still fill the form.
            v0.U_2 initialized = this.$initialized;
            if (!(Boolean) initialized.getValue()) {
                // The flag is set before the fields are filled, and the check above reads it, so
                // once it is true, later runs leave any edited values alone.
                initialized.setValue(Boolean.TRUE);
                this.$budgetLineId$delegate.setValue(details.getBudgetLineId());
                Locale locale = Locale.US;
                // Locale.US fixes '.' as the decimal separator whatever the device locale, and
                // %.2f keeps two decimals, so an amount of 1234.5 becomes "1234.50" and 7.0
                // becomes "7.00".
                this.$amountText$delegate.setValue(String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(details.getAmount())}, 1)));
                this.$purpose$delegate.setValue(details.getPurpose());
                String note = details.getNote();
                // A missing note or organization unit id becomes an empty string, while the budget
                // line id is stored exactly as returned.
                if (note == null) {
                    note = "";
                }
                this.$note$delegate.setValue(note);
                String organizationUnitId = details.getOrganizationUnitId();
                this.$unitId$delegate.setValue(organizationUnitId != null ? organizationUnitId : "");
            }
        }
        return v6.E_2.a;
    }
}
