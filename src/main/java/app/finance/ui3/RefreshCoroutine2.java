/*
 * Holds a coroutine body that launches a RefreshCoroutine for the captured ReconciliationViewModel
 * and key on that view model's scope, then finishes at once. invoke builds a fresh copy through
 * create and runs its body directly, so each call starts one refresh.
 */
package app.finance.ui3;

import app.finance.viewmodel.ReconciliationViewModel;
import viewmodel.RefreshCoroutine;

public final class RefreshCoroutine2 extends B6.j_2 implements J6.e_2 {
   public final ReconciliationViewModel repository;
   public final String key;

   public RefreshCoroutine2(ReconciliationViewModel repository, String key, z6.c_2 continuation) {
      super(2, continuation);
      this.repository = repository;
      this.key = key;
   }

   @Override
   public final z6.c_2 create(Object value, z6.c_2 continuation) {
      // The value argument is ignored, and only the captured view model and key are copied into
      // the new instance.
      return new RefreshCoroutine2(this.repository, this.key, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RefreshCoroutine2 coroutine = (RefreshCoroutine2) this.create((U6.w) scope, (z6.c_2) continuation);
      v6.E_2 unit = v6.E_2.a;
      // The body has no suspension point, so invoke returns the same unit value whether or not the
      // launched refresh has finished.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
      // The incoming result is passed to J6_2.b before the refresh is started.
      app.finance.ui4.J6_2.b(result);
      String key = this.key;
      ReconciliationViewModel viewModel = this.repository;
      // Start the refresh on the view model's own scope
      U6.y_2.q(androidx.lifecycle.N_2.k(viewModel), null, new RefreshCoroutine(viewModel, key, null), 3);
      return v6.E_2.a;
   }
}
