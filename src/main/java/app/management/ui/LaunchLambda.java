package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * Coroutine body that calls refreshAgm on the view model once and finishes in a single step.
 */
public final class LaunchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final LeadershipViewModel viewModel;

   public LaunchLambda(LeadershipViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // Builds a new instance for each start, so only the view model carries over.
      return new LaunchLambda(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LaunchLambda)this.create((U6.w)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // result is passed to app.finance.ui4.J6_2.b before refreshAgm runs.
      app.finance.ui4.J6_2.b(result);
      this.viewModel.refreshAgm();
      return kotlin.Unit.INSTANCE;
   }
}
