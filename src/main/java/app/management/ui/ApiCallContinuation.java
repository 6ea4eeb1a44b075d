/*
 * Continuation for BudgetCycleScreensKt.loadReadiness. On resumption it stores the delivered
 * result and calls loadReadiness again, passing itself so the function can continue from label.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

public final class ApiCallContinuation extends B6.c_2 {
   public v0.U_2 state;
   public APIClient apiClient;
   public int label;
   public Object result;

   public ApiCallContinuation(z6.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return BudgetCycleScreensKt.loadReadiness(null, null, null, this);
   }
}
