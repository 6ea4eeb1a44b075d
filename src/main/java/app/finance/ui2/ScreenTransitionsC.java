/*
 * Creates eleven shared composable lambdas when the class first initializes. Nine wrap
 * SettingsScreens constants and two wrap LockState constants, each with its own integer key and
 * false. Assignment order, not declaration order, pairs each field with its block.
 */
package app.finance.ui2;

public abstract class ScreenTransitionsC {

   public static final androidx.compose.runtime.internal.ComposableLambdaImpl backSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl dialogSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl slideSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl listSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl detailSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl fadeSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl menuSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl forwardSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl sheetSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl formSpec;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl homeSpec;

   static {
      // screenBlock is reused for nine fields, so each constructor reads whatever constant was
      // assigned just above it.
      SettingsScreens screenBlock = SettingsScreens.ChurchSettingsScreen;
      // Every key in this block differs from all the others.
      homeSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(48793550, false, screenBlock);
      screenBlock = SettingsScreens.BackButtonMembership;
      detailSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1524485843, false, screenBlock);
      screenBlock = SettingsScreens.ChurchCodePrefixLabel;
      listSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(1405614953, false, screenBlock);
      screenBlock = SettingsScreens.ProbationPeriodLabel;
      formSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-478046624, false, screenBlock);
      screenBlock = SettingsScreens.LatitudeLabel;
      menuSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(598176481, false, screenBlock);
      screenBlock = SettingsScreens.LongitudeLabel;
      dialogSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1419367400, false, screenBlock);
      screenBlock = SettingsScreens.RadiusLabel;
      sheetSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(-324540967, false, screenBlock);
      // The two LockState blocks go to backSpec and forwardSpec through their own local, while
      // screenBlock keeps its earlier value meanwhile.
      LockState lockBlock = LockState.BackContent;
      backSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(186808651, false, lockBlock);
      lockBlock = LockState.ForwardContent;
      forwardSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(1693021274, false, lockBlock);
      // After the LockState pair, screenBlock is reassigned again, so fadeSpec and slideSpec get
      // the two reissue constants rather than the radius one.
      screenBlock = SettingsScreens.ReissueMemberIdsDialog;
      fadeSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(36915039, false, screenBlock);
      screenBlock = SettingsScreens.ReissueMemberIdsWarning;
      slideSpec = new androidx.compose.runtime.internal.ComposableLambdaImpl(209329120, false, screenBlock);
   }
}
