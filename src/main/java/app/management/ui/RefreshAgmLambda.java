/*
 * Coroutine body that calls refreshAgm on the captured LeadershipViewModel. invoke casts scope to
 * CoroutineScope and completion to Continuation, builds a new instance through create, and runs
 * invokeSuspend with Unit. That run returns Unit after one direct call.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshAgmLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LeadershipViewModel viewModel;

   public RefreshAgmLambda(LeadershipViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshAgmLambda(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A scope that is not a CoroutineScope fails the cast with ClassCastException before
      // refreshAgm is reached.
      return ((RefreshAgmLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // result is passed to ResultKt.throwOnFailure before refreshAgm runs.
      ResultKt.throwOnFailure(result);
      this.viewModel.refreshAgm();
      return Unit.INSTANCE;
   }
}
