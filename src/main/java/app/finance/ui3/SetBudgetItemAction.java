/*
 * Click action that stores its BudgetLineItem into the MutableState when invoked; both tag
 * branches do the same, so the tag never changes the effect, and invoking again just writes the
 * same item.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BudgetLineItem;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBudgetItemAction implements Function0 {
    public final int $id;
    public final BudgetLineItem item;
    public final MutableState state;

    public SetBudgetItemAction(BudgetLineItem budgetLineItem, MutableState state, int id) {
        this.$id = id;
        this.item = budgetLineItem;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                this.state.setValue(this.item);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.item);
                return Unit.INSTANCE;
        }
    }
}
