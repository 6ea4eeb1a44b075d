/*
 * Provides nineteen shared e_2 values, filterOptionA through filterOptionS, each built once at
 * class initialization from a RenewalScreenContent or ButtonContent entry, the flag false and an
 * int literal. The class is abstract and only holds these public static final fields, so reading
 * any one of them builds all of them in declaration order.
 */
package app.ui.church;

import D0.e_2;

/**
 * Never instantiated; callers reach the values only through the static fields.
 */
public abstract class FilterDefaults {
    public static final e_2 filterOptionA = new e_2(RenewalScreenContent.SCREEN_RES_5, false, 255163540);
    public static final e_2 filterOptionB = new e_2(RenewalScreenContent.SCREEN_RES_15, false, -172106189);
    public static final e_2 filterOptionC = new e_2(RenewalScreenContent.SCREEN_RES_16, false, -1405898561);
    /**
     * The two icon entries sit among the SCREEN_RES entries, so the field letters do not follow
     * the SCREEN_RES numbering.
     */
    public static final e_2 filterOptionD = new e_2(RenewalScreenContent.SHOW_QR_ICON, false, -828423877);
    public static final e_2 filterOptionE = new e_2(RenewalScreenContent.ADD_NEWCOMER_ICON, false, -1270049450);
    public static final e_2 filterOptionF = new e_2(RenewalScreenContent.SCREEN_RES_19, false, 796252516);
    /**
     * filterOptionG and filterOptionK are the only fields here built from ButtonContent; every
     * other field uses RenewalScreenContent.
     */
    public static final e_2 filterOptionG = new e_2(ButtonContent.ResourceTextButtonE, false, 942449925);
    public static final e_2 filterOptionH = new e_2(RenewalScreenContent.SCREEN_RES_20, false, -1970089009);
    public static final e_2 filterOptionI = new e_2(RenewalScreenContent.SCREEN_RES_21, false, 1287867886);
    /**
     * SCREEN_RES_6 comes after SCREEN_RES_21; the SCREEN_RES entries resume from 6 to 14 in
     * filterOptionJ through filterOptionS, with ButtonContent.ResourceTextButtonD placed between
     * them at K.
     */
    public static final e_2 filterOptionJ = new e_2(RenewalScreenContent.SCREEN_RES_6, false, 1306217202);
    public static final e_2 filterOptionK = new e_2(ButtonContent.ResourceTextButtonD, false, 1435799101);
    public static final e_2 filterOptionL = new e_2(RenewalScreenContent.SCREEN_RES_7, false, -220307134);
    public static final e_2 filterOptionM = new e_2(RenewalScreenContent.SCREEN_RES_8, false, 595764307);
    public static final e_2 filterOptionN = new e_2(RenewalScreenContent.SCREEN_RES_9, false, -1952110902);
    public static final e_2 filterOptionO = new e_2(RenewalScreenContent.SCREEN_RES_10, false, -1303883445);
    public static final e_2 filterOptionP = new e_2(RenewalScreenContent.SCREEN_RES_11, false, -655655988);
    public static final e_2 filterOptionQ = new e_2(RenewalScreenContent.SCREEN_RES_12, false, -7428531);
    public static final e_2 filterOptionR = new e_2(RenewalScreenContent.SCREEN_RES_13, false, -1106324583);
    public static final e_2 filterOptionS = new e_2(RenewalScreenContent.SCREEN_RES_14, false, -44898676);
}
