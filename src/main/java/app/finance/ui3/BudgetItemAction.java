/*
 * Holds a no-argument callback that passes the captured FinanceBudgetItem to the captured onItem
 * function and returns Unit.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.FinanceBudgetItem;

public final class BudgetItemAction implements kotlin.jvm.functions.Function0 {
   public final int branch;
   public final kotlin.jvm.functions.Function1 onItem;
   public final FinanceBudgetItem item;

   public BudgetItemAction(kotlin.jvm.functions.Function1 onItem, FinanceBudgetItem item, int branch) {
      this.branch = branch;
      this.onItem = onItem;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Case 0 and every other branch value make the same call, so the value of branch does not
      // change the outcome.
      switch (this.branch) {
         case 0:
            this.onItem.invoke(this.item);
            return kotlin.Unit.INSTANCE;
         default:
            this.onItem.invoke(this.item);
            return kotlin.Unit.INSTANCE;
      }
   }
}
