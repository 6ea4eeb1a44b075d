package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * Coroutine body that calls loadReviews on the view model once and finishes in a single step.
 */
public final class FetchLambda extends B6.j_2 implements J6.e_2 {
   public final LeadershipViewModel viewModel;

   public FetchLambda(LeadershipViewModel viewModel, z6.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final z6.c_2 create(Object value, z6.c_2 completion) {
      // Builds a new instance for each start, so only the view model carries over.
      return new FetchLambda(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchLambda)this.create((U6.w)scope, (z6.c_2)completion)).invokeSuspend(v6.E_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
      // result is passed to app.finance.ui4.J6_2.b before loadReviews runs.
      app.finance.ui4.J6_2.b(result);
      this.viewModel.loadReviews();
      return v6.E_2.a;
   }
}
