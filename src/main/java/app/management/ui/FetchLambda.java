package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * Coroutine body that calls loadReviews on the view model once and finishes in a single step.
 */
public final class FetchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final LeadershipViewModel viewModel;

   public FetchLambda(LeadershipViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // Builds a new instance for each start, so only the view model carries over.
      return new FetchLambda(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchLambda)this.create((U6.w)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // result is passed to app.finance.ui4.J6_2.b before loadReviews runs.
      app.finance.ui4.J6_2.b(result);
      this.viewModel.loadReviews();
      return kotlin.Unit.INSTANCE;
   }
}
