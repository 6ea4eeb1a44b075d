/*
 * A coroutine body that hands a new LoadMinistrySingleResultTask for the captured view model,
 * together with its viewModelScope, to U6.y_2.q and finishes without suspending. Whatever that
 * call returns is dropped.
 */
package ministry.ui;

import androidx.lifecycle.ViewModelKt;
import app.ministry.LoadMinistrySingleResultTask;
import app.ministry.MinistryViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshViewModelJob extends SuspendLambda implements Function2 {
   public final MinistryViewModel viewModel;

   public RefreshViewModelJob(MinistryViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshViewModelJob continuation = new RefreshViewModelJob(this.viewModel, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call makes a new instance holding the same view model, so repeated invocations each
      // pass their own new task to U6.y_2.q.
      RefreshViewModelJob job = (RefreshViewModelJob)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the incoming result holds a failure, so no load is started in that case.
      ResultKt.throwOnFailure($result);
      MinistryViewModel viewModel = this.viewModel;
      // Launches the load on the view model's own scope
      U6.y_2.q(ViewModelKt.getViewModelScope(viewModel), null, new LoadMinistrySingleResultTask(viewModel, null), 3);
      return Unit.INSTANCE;
   }
}
