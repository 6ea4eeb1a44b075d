package app.management.ui;

import java.util.List;

public abstract class BudgetOptions {
   /**
    * Five entries, each pairing an int with a BudgetCase. The list keeps the order written here:
    * three "department" cases, then two "church" cases.
    */
   public static final List options = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(2131695606, new BudgetCase("department", true, false, false)), new kotlin.Pair(2131695605, new BudgetCase("department", true, false, true)), new kotlin.Pair(2131695604, new BudgetCase("department", true, true, false)), new kotlin.Pair(2131695603, new BudgetCase("church", false, false, false)), new kotlin.Pair(2131695602, new BudgetCase("church", true, true, false))});
}
