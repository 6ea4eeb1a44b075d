/*
 * Creates two shared composable lambdas once, when the class initializes. They wrap
 * SettingsScreens.SettingsScreen and SettingsScreens.BackButton, each with its own integer key and
 * false.
 */
package app.finance.ui2;

public abstract class TransitionSpecs {

   public static final androidx.compose.runtime.internal.ComposableLambdaImpl fadeInSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl fadeOutSpec;

   static {
      SettingsScreens block = SettingsScreens.SettingsScreen;
      fadeInSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(509702798, false, block);
      block = SettingsScreens.BackButton;
      fadeOutSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1922260115, false, block);
   }
}
