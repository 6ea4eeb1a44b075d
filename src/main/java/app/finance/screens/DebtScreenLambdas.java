/*
 * Builds five static e_2 instances once, at class initialization, each wrapping a
 * FinanceScreenContent2 or SessionStore singleton with false and a fixed int.
 */
package app.finance.screens;

import D0.e_2;

public abstract class DebtScreenLambdas {
   public static final e_2 backButton;
   public static final e_2 sessionStoreFifth;
   public static final e_2 noRulesText;
   public static final e_2 deleteRuleBar;
   public static final e_2 sessionStoreSixth;

   static {
      // The BACK_BUTTON, NO_RULES_TEXT and DELETE_RULE_BAR singletons are passed by reference, so
      // wrapping them here creates no new content objects.
      FinanceScreenContent2 backContent = FinanceScreenContent2.BACK_BUTTON;
      backButton = new e_2(backContent, false, 2070134055);
      SessionStore store = SessionStore.FIFTH;
      sessionStoreFifth = new e_2(store, false, -1332469686);
      FinanceScreenContent2 content = FinanceScreenContent2.NO_RULES_TEXT;
      noRulesText = new e_2(content, false, 1598762817);
      content = FinanceScreenContent2.DELETE_RULE_BAR;
      deleteRuleBar = new e_2(content, false, -422178150);
      store = SessionStore.SIXTH;
      sessionStoreSixth = new e_2(store, false, 1598144971);
   }
}
