package app.finance.ui2;

/**
 * Eleven shared specs, each built once on class load. The fields are assigned in a different order
 * from their declarations, which is harmless because no field reads another.
 */
public abstract class ScreenTransitionsC {

   public static final D0.e_2 backSpec;
   public static final D0.e_2 dialogSpec;
   public static final D0.e_2 slideSpec;
   public static final D0.e_2 listSpec;
   public static final D0.e_2 detailSpec;
   public static final D0.e_2 fadeSpec;
   public static final D0.e_2 menuSpec;
   public static final D0.e_2 forwardSpec;
   public static final D0.e_2 sheetSpec;
   public static final D0.e_2 formSpec;
   public static final D0.e_2 homeSpec;

   static {
      SettingsScreens screenBlock = SettingsScreens.ChurchSettingsScreen;
      homeSpec = new D0.e_2(screenBlock, false, 48793550);
      screenBlock = SettingsScreens.BackButtonMembership;
      detailSpec = new D0.e_2(screenBlock, false, -1524485843);
      screenBlock = SettingsScreens.ChurchCodePrefixLabel;
      listSpec = new D0.e_2(screenBlock, false, 1405614953);
      screenBlock = SettingsScreens.ProbationPeriodLabel;
      formSpec = new D0.e_2(screenBlock, false, -478046624);
      screenBlock = SettingsScreens.LatitudeLabel;
      menuSpec = new D0.e_2(screenBlock, false, 598176481);
      screenBlock = SettingsScreens.LongitudeLabel;
      dialogSpec = new D0.e_2(screenBlock, false, -1419367400);
      screenBlock = SettingsScreens.RadiusLabel;
      sheetSpec = new D0.e_2(screenBlock, false, -324540967);
      // backSpec and forwardSpec are the only specs here built from LockState blocks. All the
      // others use SettingsScreens blocks.
      LockState lockBlock = LockState.BackContent;
      backSpec = new D0.e_2(lockBlock, false, 186808651);
      lockBlock = LockState.ForwardContent;
      forwardSpec = new D0.e_2(lockBlock, false, 1693021274);
      screenBlock = SettingsScreens.ReissueMemberIdsDialog;
      fadeSpec = new D0.e_2(screenBlock, false, 36915039);
      screenBlock = SettingsScreens.ReissueMemberIdsWarning;
      slideSpec = new D0.e_2(screenBlock, false, 209329120);
   }
}
