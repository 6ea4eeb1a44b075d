package app.finance.ui3;

import com.melvaza.churchos.finance.model.FinanceBudgetItem;

/**
 * Hands the captured item to onItem. Both branches are identical, so branch does not change
 * behaviour.
 */
public final class BudgetItemAction implements J6.a_2 {
   public final int branch;
   public final J6.c_2 onItem;
   public final FinanceBudgetItem item;

   public BudgetItemAction(J6.c_2 onItem, FinanceBudgetItem item, int branch) {
      this.branch = branch;
      this.onItem = onItem;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      switch (this.branch) {
         case 0:
            this.onItem.invoke(this.item);
            return v6.E_2.a;
         default:
            this.onItem.invoke(this.item);
            return v6.E_2.a;
      }
   }
}
