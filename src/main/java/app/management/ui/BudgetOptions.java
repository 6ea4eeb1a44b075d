/*
 * Fixed list of five pairs, each a string resource id with a BudgetCase, kept in the order listed.
 * Three use scope "department" with hasUnit true and differ in churchMoney and approvedBudget; two
 * use scope "church".
 */
package app.management.ui;

import java.util.List;
import com.melvaza.churchos.R;

public abstract class BudgetOptions {
   public static final List options = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(R.string.txt_options_1_s_5, new BudgetCase("department", true, false, false)), new kotlin.Pair(R.string.txt_options_1_s_4, new BudgetCase("department", true, false, true)), new kotlin.Pair(R.string.txt_options_1_s_3, new BudgetCase("department", true, true, false)), new kotlin.Pair(R.string.txt_options_1_s_2, new BudgetCase("church", false, false, false)), new kotlin.Pair(R.string.txt_options_1_s, new BudgetCase("church", true, true, false))});
}
