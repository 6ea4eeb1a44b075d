/*
 * Wraps one withdrawal payee option as a two-argument function. invoke casts the first argument to
 * a v0.o_2 composer and passes the payee, the checked flag, the label and the onEdit callback to
 * WithdrawalPayeeUi.PayeeOption, together with v0.d_2.a0(1).
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WithdrawalPayee;

import app.finance.ui4.WithdrawalPayeeUi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WithdrawalPayeeContent implements Function2 {
    public final int variant;
    public final WithdrawalPayee payee;
    public final boolean flag;
    public final String label;
    public final Function3 fn;
    /**
     * checked is stored in flag, text in label and onEdit in fn.
     */
    public WithdrawalPayeeContent(WithdrawalPayee payee, boolean checked, String text, Function3 onEdit, int changedFlags, int variant) {
        this.variant = variant;
        this.payee = payee;
        this.flag = checked;
        this.label = text;
        this.fn = onEdit;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so every variant value gives the same result.
        switch (variant) {
         case 0:{
                v0.o_2 c = (v0.o_2) composer;
                ((Integer) changed).getClass();

                // The last argument comes from the constant 1 and not from a stored value, so
                // every invocation passes the same one.
                int updatedFlags = v0.d_2.a0(1);
                WithdrawalPayee payee = this.payee;
                boolean checked = flag;
                String text = label;

                Function3 onEdit = fn;
                WithdrawalPayeeUi.PayeeOption(payee, checked, text, onEdit, c, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
         default:{
                 v0.o_2 c = (v0.o_2) composer;
                 ((Integer) changed).getClass();

                 int updatedFlags = v0.d_2.a0(1);
                 WithdrawalPayee payee = this.payee;
                 boolean checked = flag;
                 String text = label;

                 Function3 onEdit = fn;
                 WithdrawalPayeeUi.PayeeOption(payee, checked, text, onEdit, c, updatedFlags);
                 return kotlin.Unit.INSTANCE;
             }

        }
    }
}
