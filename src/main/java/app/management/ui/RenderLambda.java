/*
 * Composable content that keeps a ResetStateAction2(2, state) click action across recompositions.
 * It passes that action, with ActionKeys.actionKey5, to r0.G2_2.k.
 */
package app.management.ui;

public final class RenderLambda implements J6.e_2 {
   public final v0.U_2 state;

   public RenderLambda(v0.U_2 state) {
      super();
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v0.o_2 composer = (v0.o_2)composerArg;
      int changedFlags = ((Number)changedArg).intValue();
      // Content is rebuilt unless the low two bits of changedArg equal 2 and composer.D() is true;
      // in that case only composer.Q() runs. For example, flags 6 give 2 and take that path when
      // D() is true.
      if ((changedFlags & 3) != 2 || !composer.D()) {
         composer.W(1358279010);
         Object remembered = composer.M();
         // Create the click action once and keep it in the composition.
         if (remembered == v0.l_2.a) {
            v0.U_2 targetState = this.state;
            remembered = new ResetStateAction2(2, targetState);
            composer.g0(remembered);
         }

         J6.a_2 onClick = (J6.a_2)remembered;
         composer.q(false);
         r0.G2_2.k(onClick, null, false, null, null, null, ActionKeys.actionKey5, composer, 805306374, 510);
      } else {
         composer.Q();
      }

      return v6.E_2.a;
   }
}
