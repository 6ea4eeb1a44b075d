/*
 * Holds eleven static D0.e_2 values, settingA to settingK. Each is built from one field of
 * SettingsBodyA, SettingsBodyB or SettingsBodyC, the constant false and a fixed int. The class is
 * abstract, so its values are reached only through the static fields and it cannot be instantiated
 * directly.
 */
package app.management.ui;

public abstract class SettingsItems {

    /**
     * All eleven values are created in declaration order when the class is first initialised.
     * Reading a body field here also initialises that body class if it has not been initialised
     * yet.
     */
    public static final D0.e_2 settingA = new D0.e_2(SettingsBodyA.itemsSettingA, false, -2090460347);

    public static final D0.e_2 settingB = new D0.e_2(SettingsBodyC.itemsSettingB, false, -184166410);

    public static final D0.e_2 settingC = new D0.e_2(SettingsBodyB.itemsSettingC, false, -1638616177);

    public static final D0.e_2 settingD = new D0.e_2(SettingsBodyB.itemsSettingD, false, -1880882879);

    public static final D0.e_2 settingE = new D0.e_2(SettingsBodyB.itemsSettingE, false, 1492294378);

    public static final D0.e_2 settingF = new D0.e_2(SettingsBodyB.itemsSettingF, false, -636856477);

    public static final D0.e_2 settingG = new D0.e_2(SettingsBodyB.itemsSettingG, false, -667302068);

    public static final D0.e_2 settingH = new D0.e_2(SettingsBodyC.itemsSettingH, false, 1799003091);

    public static final D0.e_2 settingI = new D0.e_2(SettingsBodyC.itemsSettingI, false, -1112185092);

    public static final D0.e_2 settingJ = new D0.e_2(SettingsBodyA.itemsSettingJ, false, -1760399845);

    public static final D0.e_2 settingK = new D0.e_2(SettingsBodyC.itemsSettingK, false, -314580476);
}
