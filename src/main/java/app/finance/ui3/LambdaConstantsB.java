/*
 * Holds 25 shared e_2 values, each pairing a content object from GivingStatusResponse,
 * StreamReader or BudgetComposables with false and a fixed integer. They are created once, in
 * written order, when the class is initialized, and every reader of a field shares that one
 * instance.
 */
package app.finance.ui3;

import D0.e_2;

/**
 * Abstract and never instantiated here; its static fields are its whole content.
 */
public abstract class LambdaConstantsB {
    /**
     * GivingStatusResponse supplies six entries, constant1 and constant12 through constant16,
     * holding slots 0 to 5 in that order.
     */
    public static final e_2 constant1 = new e_2(GivingStatusResponse.contentSlot0, false, -1124872207);
    public static final e_2 constant10 = new e_2(StreamReader.contentSlot0, false, -1486756834);
    public static final e_2 constant11 = new e_2(StreamReader.contentSlot1, false, 2022212572);
    public static final e_2 constant12 = new e_2(GivingStatusResponse.contentSlot1, false, 1250694839);
    public static final e_2 constant13 = new e_2(GivingStatusResponse.contentSlot2, false, -974868986);
    public static final e_2 constant14 = new e_2(GivingStatusResponse.contentSlot3, false, 1553639051);
    public static final e_2 constant15 = new e_2(GivingStatusResponse.contentSlot4, false, -823464076);
    public static final e_2 constant16 = new e_2(GivingStatusResponse.contentSlot5, false, -872263651);
    /**
     * BudgetComposables supplies the ten labelText entries; constant7 and constant9 hold
     * labelText8 and labelText9, so field numbering does not match label order.
     */
    public static final e_2 constant17 = new e_2(BudgetComposables.labelText0, false, -1008290948);
    public static final e_2 constant18 = new e_2(BudgetComposables.labelText1, false, 231801903);
    public static final e_2 constant19 = new e_2(BudgetComposables.labelText2, false, 1403010574);
    /**
     * StreamReader supplies nine entries; sorting names as text puts constant2 after constant19,
     * and that is the order the static initializer runs them in.
     */
    public static final e_2 constant2 = new e_2(StreamReader.contentSlot2, false, -2057271893);
    public static final e_2 constant20 = new e_2(BudgetComposables.labelText3, false, -1720748051);
    public static final e_2 constant21 = new e_2(StreamReader.contentSlot3, false, 865283516);
    public static final e_2 constant22 = new e_2(BudgetComposables.labelText4, false, 1559004759);
    public static final e_2 constant23 = new e_2(BudgetComposables.labelText5, false, 592192614);
    public static final e_2 constant24 = new e_2(BudgetComposables.labelText6, false, 1048406479);
    public static final e_2 constant25 = new e_2(BudgetComposables.labelText7, false, 1949474414);
    public static final e_2 constant3 = new e_2(StreamReader.contentSlot4, false, 1392931518);
    public static final e_2 constant4 = new e_2(StreamReader.contentSlot5, false, 75466243);
    public static final e_2 constant5 = new e_2(StreamReader.contentSlot6, false, 646985579);
    public static final e_2 constant6 = new e_2(StreamReader.contentSlot7, false, 1483569830);
    public static final e_2 constant7 = new e_2(BudgetComposables.labelText8, false, 1607740948);
    public static final e_2 constant8 = new e_2(StreamReader.contentSlot8, false, 1212417615);
    public static final e_2 constant9 = new e_2(BudgetComposables.labelText9, false, 1461725994);
}
