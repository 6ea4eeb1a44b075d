/*
 * Holds thirty-four static D0.e_2 values, settingA to settingZ and then settingAA to settingAH.
 * Each is made from one SettingsBodyB or SettingsBodyC field, the constant false and its own fixed
 * int. They are built once, in declaration order, when the class is first initialised. Reading a
 * body field during that step also initialises the body class if needed. The class is abstract and
 * declares nothing but these fields, so it cannot be instantiated directly.
 */
package app.management.ui;

public abstract class SettingsItemsExtended {

    /**
     * Only settingA, L, M, R, T, V, W, Z, AA, AB, AC, AF, AG and AH read SettingsBodyB. The other
     * twenty fields read SettingsBodyC, so the source of each entry has to be checked
     * individually.
     */
    public static final D0.e_2 settingA = new D0.e_2(SettingsBodyB.extendedSettingA, false, 1500778251);

    /**
     * settingB to settingK are ten consecutive fields that all read SettingsBodyC.
     */
    public static final D0.e_2 settingB = new D0.e_2(SettingsBodyC.extendedSettingB, false, 133265796);

    public static final D0.e_2 settingC = new D0.e_2(SettingsBodyC.extendedSettingC, false, 1256457659);

    public static final D0.e_2 settingD = new D0.e_2(SettingsBodyC.extendedSettingD, false, 1089505532);

    public static final D0.e_2 settingE = new D0.e_2(SettingsBodyC.extendedSettingE, false, 922553405);

    public static final D0.e_2 settingF = new D0.e_2(SettingsBodyC.extendedSettingF, false, 755601278);

    public static final D0.e_2 settingG = new D0.e_2(SettingsBodyC.extendedSettingG, false, -408595777);

    public static final D0.e_2 settingH = new D0.e_2(SettingsBodyC.extendedSettingH, false, 2056754280);

    public static final D0.e_2 settingI = new D0.e_2(SettingsBodyC.extendedSettingI, false, 764684871);

    public static final D0.e_2 settingJ = new D0.e_2(SettingsBodyC.extendedSettingJ, false, -1154077633);

    public static final D0.e_2 settingK = new D0.e_2(SettingsBodyC.extendedSettingK, false, -61292351);

    public static final D0.e_2 settingL = new D0.e_2(SettingsBodyB.extendedSettingL, false, 1547616390);

    public static final D0.e_2 settingM = new D0.e_2(SettingsBodyB.extendedSettingM, false, 1750742359);

    public static final D0.e_2 settingN = new D0.e_2(SettingsBodyC.extendedSettingN, false, -1437703328);

    public static final D0.e_2 settingO = new D0.e_2(SettingsBodyC.extendedSettingO, false, -1092875166);

    public static final D0.e_2 settingP = new D0.e_2(SettingsBodyC.extendedSettingP, false, 780251723);

    public static final D0.e_2 settingQ = new D0.e_2(SettingsBodyC.extendedSettingQ, false, 307016073);

    public static final D0.e_2 settingR = new D0.e_2(SettingsBodyB.extendedSettingR, false, 1192805153);

    public static final D0.e_2 settingS = new D0.e_2(SettingsBodyC.extendedSettingS, false, -1233819938);

    public static final D0.e_2 settingT = new D0.e_2(SettingsBodyB.extendedSettingT, false, -1650212374);

    public static final D0.e_2 settingU = new D0.e_2(SettingsBodyC.extendedSettingU, false, 1204269515);

    public static final D0.e_2 settingV = new D0.e_2(SettingsBodyB.extendedSettingV, false, -632654746);

    public static final D0.e_2 settingW = new D0.e_2(SettingsBodyB.extendedSettingW, false, 1020459766);

    public static final D0.e_2 settingX = new D0.e_2(SettingsBodyC.extendedSettingX, false, -873712047);

    public static final D0.e_2 settingY = new D0.e_2(SettingsBodyC.extendedSettingY, false, -303440241);

    public static final D0.e_2 settingZ = new D0.e_2(SettingsBodyB.extendedSettingZ, false, 368972158);

    /**
     * The second argument is false for all thirty-four fields; only the body field and the int
     * differ from one entry to the next.
     */
    public static final D0.e_2 settingAA = new D0.e_2(SettingsBodyB.extendedSettingAA, false, 1424238137);

    public static final D0.e_2 settingAB = new D0.e_2(SettingsBodyB.extendedSettingAB, false, 895468583);

    public static final D0.e_2 settingAC = new D0.e_2(SettingsBodyB.extendedSettingAC, false, 1393792546);

    public static final D0.e_2 settingAD = new D0.e_2(SettingsBodyC.extendedSettingAD, false, 2078818278);

    public static final D0.e_2 settingAE = new D0.e_2(SettingsBodyC.extendedSettingAE, false, 1292820388);

    public static final D0.e_2 settingAF = new D0.e_2(SettingsBodyB.extendedSettingAF, false, 521302655);

    public static final D0.e_2 settingAG = new D0.e_2(SettingsBodyB.extendedSettingAG, false, -1704261170);

    public static final D0.e_2 settingAH = new D0.e_2(SettingsBodyB.extendedSettingAH, false, -497590281);
}
