package app.finance.ui2;

/**
 * Holds two shared specs, each built once when the class is first loaded.
 */
public abstract class TransitionSpecs {

   public static final D0.e_2 fadeInSpec;
   public static final D0.e_2 fadeOutSpec;

   static {
      SettingsScreens block = SettingsScreens.SettingsScreen;
      // Each spec is built from a content block, false and a fixed number. Keep the numbers as
      // they are.
      fadeInSpec = new D0.e_2(block, false, 509702798);
      block = SettingsScreens.BackButton;
      fadeOutSpec = new D0.e_2(block, false, -1922260115);
   }
}
