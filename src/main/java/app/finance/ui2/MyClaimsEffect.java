/*
 * Serves as a one-shot coroutine body that, only when its captured flag is true, writes
 * "my_claims" into a route state and then calls a navigation callback. create rebuilds the
 * instance with the same captured values for a new continuation. invoke creates one and runs the
 * body straight away without suspending.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MyClaimsEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Function0 onNavigate;

   public final MutableState routeState;

   public final boolean shouldNavigate;


   public MyClaimsEffect(boolean shouldNavigate, Function0 onNavigate, MutableState routeState, Continuation completion) {
      super(2, completion);
      this.shouldNavigate = shouldNavigate;
      this.onNavigate = onNavigate;
      this.routeState = routeState;
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new MyClaimsEffect(this.shouldNavigate, this.onNavigate, this.routeState, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((MyClaimsEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before anything else happens.
      ResultKt.throwOnFailure(result);
      // The route is set before the callback runs, so the callback already finds "my_claims" in
      // the state; a false flag makes this a no-op.
      if(this.shouldNavigate) {
         this.routeState.setValue("my_claims");
         this.onNavigate.invoke();
      }

      return Unit.INSTANCE;
   }
}
