/*
 * Runs as a coroutine body that checks whether a member is present. If one is, it launches
 * DashboardLoadCoroutine in a captured scope, passing the view model and the loading, error, data,
 * two integer and refresh states. create copies all nine captured values into a fresh instance for
 * the given continuation, and invoke runs that instance's body at once. The body never suspends
 * and returns Unit as soon as the launch is issued.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;

import app.notifications.SessionViewModel;

import com.melvaza.churchos.network.Member;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MemberLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Read only once, when the body runs; the member object itself is not passed on to the loader.
    */
   public final MutableState memberState;

   /**
    * The loader's job belongs to this scope, not to the scope running this effect, so cancelling
    * the effect does not cancel a load already launched.
    */
   public final CoroutineScope scope;

   public final SessionViewModel viewModel;

   public final MutableState loadingState;

   public final MutableState errorState;

   public final MutableState dataState;

   public final androidx.compose.runtime.MutableIntState primaryValue;

   public final androidx.compose.runtime.MutableIntState secondaryValue;

   public final MutableState refreshState;

   public MemberLoadEffect(
      MutableState memberState,
      CoroutineScope scope,
      SessionViewModel viewModel,
      MutableState loadingState,
      MutableState errorState,
      MutableState dataState,
      androidx.compose.runtime.MutableIntState primaryValue,
      androidx.compose.runtime.MutableIntState secondaryValue,
      MutableState refreshState,
      Continuation completion
   ) {
      super(2, completion);
      this.memberState = memberState;
      this.scope = scope;
      this.viewModel = viewModel;
      this.loadingState = loadingState;
      this.errorState = errorState;
      this.dataState = dataState;
      this.primaryValue = primaryValue;
      this.secondaryValue = secondaryValue;
      this.refreshState = refreshState;
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      MutableState memberState = this.memberState;
      MutableState dataState = this.dataState;
      androidx.compose.runtime.MutableIntState primaryValue = this.primaryValue;
      return new MemberLoadEffect(memberState, this.scope, this.viewModel, this.loadingState, this.errorState, dataState, primaryValue, this.secondaryValue, this.refreshState, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((MemberLoadEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Member member = (Member)this.memberState.getValue();
      // A null member skips the load entirely and leaves every state as it was.
      if(member != null) {
         DashboardLoadCoroutine loader = new DashboardLoadCoroutine(this.viewModel, this.loadingState, this.errorState, this.dataState, this.primaryValue, this.secondaryValue, this.refreshState, null);
         // The nulls and 3 select launch's default context and start mode, so the loader is
         // scheduled immediately on the scope's own context.
         kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, loader, 3, null);
      }

      return Unit.INSTANCE;
   }
}
