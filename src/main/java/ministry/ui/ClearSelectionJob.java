/*
 * A coroutine body that clears the view model's selection: when run, it writes null into
 * viewModel.selectionState and finishes without suspending. invoke builds a fresh copy through
 * create and runs it at once, so each run starts from the same captured view model.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearSelectionJob extends SuspendLambda implements Function2 {
   public final MinistryViewModel viewModel;

   public ClearSelectionJob(MinistryViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ClearSelectionJob continuation = new ClearSelectionJob(this.viewModel, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw ClassCastException;
      // create does not use the scope.
      ClearSelectionJob job = (ClearSelectionJob)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      this.viewModel.selectionState.setValue(null);
      return Unit.INSTANCE;
   }
}
