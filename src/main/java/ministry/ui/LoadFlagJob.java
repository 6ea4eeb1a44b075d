/*
 * A coroutine body that asks the view model to load releases and then sets a shared loading flag
 * to true, finishing without suspending. invoke builds a fresh copy through create with the same
 * view model and state, then runs it with Unit as its result.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.ministry.MinistryViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MinistryViewModel viewModel;
   public final MutableState loadingState;

   public LoadFlagJob(MinistryViewModel viewModel, MutableState loadingState, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.loadingState = loadingState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LoadFlagJob continuation = new LoadFlagJob(this.viewModel, this.loadingState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      LoadFlagJob job = (LoadFlagJob)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the incoming result carries a failure, so nothing below runs in that case.
      ResultKt.throwOnFailure(result);
      MinistryViewModel viewModel = this.viewModel;
      // Launches the load on the view model's own scope
      viewModel.loadReleases();
      // Written only after loadReleases() returns; if that call throws, the flag keeps its earlier
      // value and the exception leaves invoke.
      this.loadingState.setValue(true);
      return Unit.INSTANCE;
   }
}
