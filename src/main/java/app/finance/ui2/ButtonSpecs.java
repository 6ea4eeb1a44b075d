/*
 * Builds nine shared D0.e_2 values once, when the class initializes. Each pairs one block constant
 * from LockState, SettingsScreens or ButtonContent with false and its own integer key.
 */
package app.finance.ui2;

public abstract class ButtonSpecs {

   public static final D0.e_2 fabSpec;
   public static final D0.e_2 linkSpec;
   public static final D0.e_2 secondarySpec;
   public static final D0.e_2 tertiarySpec;
   public static final D0.e_2 primarySpec;
   public static final D0.e_2 toggleSpec;
   public static final D0.e_2 iconSpec;
   public static final D0.e_2 ghostSpec;
   public static final D0.e_2 chipSpec;

   static {
      // The locals are reassigned between constructions, so each field receives whatever constant
      // the local holds just before its own line. Reordering these pairs would attach the wrong
      // block to a field.
      LockState lockBlock = LockState.PrimaryContent;
      primarySpec = new D0.e_2(lockBlock, false, -526932411);
      SettingsScreens screenBlock = SettingsScreens.LabelledSettingScreen;
      secondarySpec = new D0.e_2(screenBlock, false, 809128556);
      screenBlock = SettingsScreens.BackButtonRadius;
      tertiarySpec = new D0.e_2(screenBlock, false, -764150837);
      screenBlock = SettingsScreens.Screen26;
      ghostSpec = new D0.e_2(screenBlock, false, 516940273);
      screenBlock = SettingsScreens.Screen27;
      linkSpec = new D0.e_2(screenBlock, false, -1967260056);
      // Only iconSpec, fabSpec and chipSpec take ButtonContent constants; primarySpec alone takes
      // a LockState constant.
      ButtonContent contentBlock = ButtonContent.IconContent;
      iconSpec = new D0.e_2(contentBlock, false, -478502103);
      contentBlock = ButtonContent.FabContent;
      fabSpec = new D0.e_2(contentBlock, false, 117405075);
      contentBlock = ButtonContent.ChipContent;
      chipSpec = new D0.e_2(contentBlock, false, 1122564388);
      screenBlock = SettingsScreens.Screen28;
      toggleSpec = new D0.e_2(screenBlock, false, 1916845455);
   }
}
