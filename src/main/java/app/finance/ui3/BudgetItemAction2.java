/*
 * A deferred action that, once invoked, passes its stored budget item to the stored one-argument
 * callback and returns Unit. The item, the callback and a type code are all fixed in the
 * constructor and cannot change.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.FinanceBudgetItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BudgetItemAction2 implements Function0 {

    public final int type;
    public final FinanceBudgetItem item;
    public final Function1 onItemAction;

    public BudgetItemAction2(Function1 onItemAction, FinanceBudgetItem financeBudgetItem, int type) {
        this.type = type;
        this.onItemAction = onItemAction;
        this.item = financeBudgetItem;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other type value both call onItemAction with item and return
        // Unit.INSTANCE, so the result does not depend on type.
        switch (this.type) {
            case 0:
                onItemAction.invoke(item);
                return Unit.INSTANCE;
            default:
                onItemAction.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
