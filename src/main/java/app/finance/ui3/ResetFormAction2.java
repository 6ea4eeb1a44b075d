/*
 * A no-argument callback that writes a fixed value, chosen by $variant, into one captured state
 * holder. The values are category labels such as Income or Expenses, type words income or expense,
 * source words bank, cash or petty_cash, null, or a Boolean. Variant 27 flips the current Boolean
 * instead of writing a constant, and every call returns Unit.INSTANCE.
 */
package app.finance.ui3;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFormAction2 implements Function0 {
    public final v0.U_2 $state;
    public final int $variant;

    public ResetFormAction2(int i, v0.U_2 mutableState) {
        this.$variant = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Writes by variant: TRUE for 4, 8, 15 to 17, 24 and 28; FALSE for 5, 9 to 11, 18, 22, 25
        // and any unlisted value such as 29 or -1; null for 3, 12 to 14, 23 and 26; Strings for 0
        // to 2, 6, 7 and 19 to 21.
        switch (this.$variant) {
            case 0:
                // The capitalised labels in 0 to 2 and the lowercase words in 6 and 7 are distinct
                // strings, so a comparison with 'income' does not match 'Income'.
                this.$state.setValue("Income");
                break;
            case 1:
                this.$state.setValue("Expenses");
                break;
            case 2:
                this.$state.setValue("Transfers");
                break;
            case 3:
                this.$state.setValue(null);
                break;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.$state.setValue("income");
                break;
            case 7:
                this.$state.setValue("expense");
                break;
            case 8:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 11:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 12:
                this.$state.setValue(null);
                break;
            case 13:
                this.$state.setValue(null);
                break;
            case 14:
                this.$state.setValue(null);
                break;
            case 15:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 16:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 17:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 18:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 19:
                this.$state.setValue("bank");
                break;
            case 20:
                this.$state.setValue("cash");
                break;
            case 21:
                this.$state.setValue("petty_cash");
                break;
            case 22:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 23:
                this.$state.setValue(null);
                break;
            case 24: {
                // Reading the list makes sure its holder class is initialised.
                List list = BankReviewScreenKt.CATEGORIES;
                this.$state.setValue(Boolean.TRUE);
                break;
            }
            case 25: {
                List list = BankReviewScreenKt.CATEGORIES;
                this.$state.setValue(Boolean.FALSE);
                break;
            }
            case 26: {
                List list = BankReviewScreenKt.CATEGORIES;
                this.$state.setValue(null);
                break;
            }
            case 27: {
                List list = BankReviewScreenKt.CATEGORIES;
                v0.U_2 mutableState = this.$state;
                // Reads and then writes the same holder, so TRUE becomes FALSE and back again; a
                // null value fails on unboxing and a non-Boolean value fails the cast.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            }
            case 28: {
                List list = BankReviewScreenKt.CATEGORIES;
                this.$state.setValue(Boolean.TRUE);
                break;
            }
            default: {
                List list = BankReviewScreenKt.CATEGORIES;
                this.$state.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
