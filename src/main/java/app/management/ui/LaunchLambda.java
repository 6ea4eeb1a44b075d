package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * Coroutine body that calls refreshAgm on the view model once and finishes in a single step.
 */
public final class LaunchLambda extends B6.j_2 implements J6.e_2 {
   public final LeadershipViewModel viewModel;

   public LaunchLambda(LeadershipViewModel viewModel, z6.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final z6.c_2 create(Object value, z6.c_2 completion) {
      // Builds a new instance for each start, so only the view model carries over.
      return new LaunchLambda(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LaunchLambda)this.create((U6.w)scope, (z6.c_2)completion)).invokeSuspend(v6.E_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
      // result is passed to app.finance.ui4.J6_2.b before refreshAgm runs.
      app.finance.ui4.J6_2.b(result);
      this.viewModel.refreshAgm();
      return v6.E_2.a;
   }
}
