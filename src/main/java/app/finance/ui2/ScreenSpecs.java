package app.finance.ui2;

/**
 * Four shared specs, each built once on class load from a LockState or SettingsScreens block.
 */
public abstract class ScreenSpecs {

   public static final D0.e_2 loginSpec;
   public static final D0.e_2 profileSpec;
   public static final D0.e_2 claimsSpec;
   public static final D0.e_2 signupSpec;

   static {
      LockState lockBlock = LockState.LoginContent;
      loginSpec = new D0.e_2(lockBlock, false, 1482603228);
      lockBlock = LockState.SignupContent;
      signupSpec = new D0.e_2(lockBlock, false, -1120324885);
      // claimsSpec and profileSpec use SettingsScreens blocks. The other two use LockState blocks.
      SettingsScreens screenBlock = SettingsScreens.Screen13;
      claimsSpec = new D0.e_2(screenBlock, false, -152599312);
      screenBlock = SettingsScreens.ServerUrlField;
      profileSpec = new D0.e_2(screenBlock, false, -1907785669);
   }
}
