package app.management.ui;

public final class RenderLambda implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.runtime.MutableState state;

   public RenderLambda(androidx.compose.runtime.MutableState state) {
      super();
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      int changedFlags = ((Number)changedArg).intValue();
      // The body runs unless the low two flag bits equal 2 and composer.getSkipping() is true; in that case
      // only composer.skipToGroupEnd() is called.
      if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
         composer.startReplaceGroup(1358279010);
         Object remembered = composer.rememberedValue();
         // Create the click action once and keep it in the composition.
         if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            androidx.compose.runtime.MutableState targetState = this.state;
            remembered = new ResetStateAction2(2, targetState);
            composer.updateRememberedValue(remembered);
         }

         kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)remembered;
         composer.endReplaceGroup();
         // actionKey5 from ActionKeys is passed along with the remembered click action.
         r0.G2_2.k(onClick, null, false, null, null, null, ActionKeys.actionKey5, composer, 805306374, 510);
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
