/*
 * Creates four composable lambdas once, when the class initializes. Each is built from a fixed
 * integer key, false, and a block constant taken from LockState or SettingsScreens.
 */
package app.finance.ui2;

public abstract class ScreenSpecs {

   public static final androidx.compose.runtime.internal.ComposableLambdaImpl loginSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl claimsSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl signupSpec;

   static {
      // Each local is reassigned just before the constructor that uses it, so moving a line would
      // bind a field to a different block.
      LockState lockBlock = LockState.LoginContent;
      loginSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(1482603228, false, lockBlock);
      lockBlock = LockState.SignupContent;
      signupSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1120324885, false, lockBlock);
      SettingsScreens screenBlock = SettingsScreens.Screen13;
      claimsSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-152599312, false, screenBlock);
      screenBlock = SettingsScreens.ServerUrlField;
      profileSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1907785669, false, screenBlock);
   }
}
