/*
 * Wraps a three-argument callback together with an account, a long value and a flag, so the call
 * can be made later as a no-argument function.
 */
package app.finance.screens;

import app.finance.model.Account;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ActionLambda implements Function0 {
   public final Function3 action;

   public final Account account;

   public final long value;

   public final boolean flag;

   public ActionLambda(Function3 action, Account account, long value, boolean flag) {
      this.action = action;
      this.account = account;
      this.value = value;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      // The stored values are passed in the fixed order account, value, flag, and Unit is returned
      // to satisfy the Function0 contract.
      this.action.invoke(this.account, this.value, this.flag);
      return Unit.INSTANCE;
   }
}
