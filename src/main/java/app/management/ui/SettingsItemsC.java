/*
 * Holds eleven static D0.e_2 values, settingA to settingK, each built from one SettingsBodyB or
 * SettingsBodyC field, false and a fixed int. Although the field names match those in
 * SettingsItems, every field here reads a different body field.
 */
package app.management.ui;

public abstract class SettingsItemsC {

    /**
     * The source class does not follow the letters: settingA, D, E, F, J and K read SettingsBodyB,
     * and the rest read SettingsBodyC.
     */
    public static final D0.e_2 settingA = new D0.e_2(SettingsBodyB.itemsCSettingA, false, -1873413165);

    public static final D0.e_2 settingB = new D0.e_2(SettingsBodyC.itemsCSettingB, false, -1719788060);

    public static final D0.e_2 settingC = new D0.e_2(SettingsBodyC.itemsCSettingC, false, 1167453286);

    public static final D0.e_2 settingD = new D0.e_2(SettingsBodyB.itemsCSettingD, false, 57376043);

    public static final D0.e_2 settingE = new D0.e_2(SettingsBodyB.itemsCSettingE, false, -198756649);

    public static final D0.e_2 settingF = new D0.e_2(SettingsBodyB.itemsCSettingF, false, 1963450108);

    public static final D0.e_2 settingG = new D0.e_2(SettingsBodyC.itemsCSettingG, false, -1693425541);

    public static final D0.e_2 settingH = new D0.e_2(SettingsBodyC.itemsCSettingH, false, 28272427);

    public static final D0.e_2 settingI = new D0.e_2(SettingsBodyC.itemsCSettingI, false, -1474825879);

    public static final D0.e_2 settingJ = new D0.e_2(SettingsBodyB.itemsCSettingJ, false, -537792892);

    public static final D0.e_2 settingK = new D0.e_2(SettingsBodyB.itemsCSettingK, false, -447942893);
}
