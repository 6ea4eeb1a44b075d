/*
 * Holds 42 shared e_2 values, each wrapping one content object from FinanceFormContent,
 * IncomeLineResponse, FinanceContentLambda2 or AssetFiltersSerializer together with false and a
 * fixed integer. The fields are built once, in the order written, when the class is first
 * initialized, so every reader of a field gets that same instance.
 */
package app.finance.ui3;

import D0.e_2;

/**
 * Declared abstract and never instantiated here; its static fields are its whole content.
 */
public abstract class LambdaConstants {
    /**
     * Every field passes false as the second argument, so only the source object and the integer
     * tell one entry from another.
     */
    public static final e_2 lambda1 = new e_2(FinanceFormContent.weightedFormSection, false, 1605323512);
    /**
     * Field numbers do not follow slot numbers: lambda10 wraps IncomeLineResponse.contentSlot0
     * while lambda2 wraps contentSlot7, so find an entry by its field name rather than by its
     * slot.
     */
    public static final e_2 lambda10 = new e_2(IncomeLineResponse.contentSlot0, false, 1496028887);
    public static final e_2 lambda11 = new e_2(IncomeLineResponse.contentSlot1, false, 1800784819);
    public static final e_2 lambda12 = new e_2(IncomeLineResponse.contentSlot2, false, -794170511);
    public static final e_2 lambda13 = new e_2(IncomeLineResponse.contentSlot3, false, 175103151);
    /**
     * lambda14 is one of the two entries, with lambda1, drawn from FinanceFormContent.
     */
    public static final e_2 lambda14 = new e_2(FinanceFormContent.localizedTextDefault, false, -1102636214);
    public static final e_2 lambda15 = new e_2(FinanceContentLambda2.contentSlot0, false, 1876608857);
    public static final e_2 lambda16 = new e_2(IncomeLineResponse.contentSlot4, false, 1504193209);
    public static final e_2 lambda17 = new e_2(IncomeLineResponse.contentSlot5, false, 649653751);
    public static final e_2 lambda18 = new e_2(FinanceContentLambda2.cancelPettyCashDialog, false, -78374095);
    public static final e_2 lambda19 = new e_2(IncomeLineResponse.contentSlot6, false, 885330282);
    /**
     * Fields are sorted by name as text, which places lambda2 after lambda19 and lambda3 after
     * lambda29; the static initializer runs in this written order, not the numeric one.
     */
    public static final e_2 lambda2 = new e_2(IncomeLineResponse.contentSlot7, false, 42525644);
    public static final e_2 lambda20 = new e_2(FinanceContentLambda2.contentSlot2, false, -968092012);
    public static final e_2 lambda21 = new e_2(FinanceContentLambda2.contentSlot3, false, -161533891);
    public static final e_2 lambda22 = new e_2(FinanceContentLambda2.contentSlot4, false, -1243868809);
    public static final e_2 lambda23 = new e_2(FinanceContentLambda2.contentSlot5, false, 491550112);
    public static final e_2 lambda24 = new e_2(FinanceContentLambda2.contentSlot6, false, 1814635361);
    public static final e_2 lambda25 = new e_2(FinanceContentLambda2.contentSlot7, false, 1474168714);
    public static final e_2 lambda26 = new e_2(FinanceContentLambda2.contentSlot8, false, 907256681);
    public static final e_2 lambda27 = new e_2(IncomeLineResponse.contentSlot8, false, -828200395);
    public static final e_2 lambda28 = new e_2(IncomeLineResponse.contentSlot9, false, 1102925239);
    public static final e_2 lambda29 = new e_2(FinanceContentLambda2.contentSlot9, false, -63098116);
    public static final e_2 lambda3 = new e_2(IncomeLineResponse.contentSlot10, false, -67837878);
    public static final e_2 lambda30 = new e_2(FinanceContentLambda2.contentSlot10, false, 550889293);
    public static final e_2 lambda31 = new e_2(IncomeLineResponse.contentSlot11, false, 210341082);
    public static final e_2 lambda32 = new e_2(FinanceContentLambda2.contentSlot11, false, -806407393);
    public static final e_2 lambda33 = new e_2(FinanceContentLambda2.contentSlot12, false, -1174285267);
    public static final e_2 lambda34 = new e_2(FinanceContentLambda2.contentSlot13, false, -1389813788);
    public static final e_2 lambda35 = new e_2(FinanceContentLambda2.contentSlot14, false, 1978942576);
    /**
     * AssetFiltersSerializer supplies six entries: lambda36, lambda4, lambda5, lambda6, lambda8
     * and lambda9.
     */
    public static final e_2 lambda36 = new e_2(AssetFiltersSerializer.contentSlot0, false, -1000144144);
    public static final e_2 lambda37 = new e_2(FinanceContentLambda2.contentSlot15, false, -799829877);
    public static final e_2 lambda38 = new e_2(FinanceContentLambda2.contentSlot16, false, -1271418982);
    public static final e_2 lambda39 = new e_2(FinanceContentLambda2.contentSlot17, false, 1348828163);
    public static final e_2 lambda4 = new e_2(AssetFiltersSerializer.contentSlot1, false, 1006857038);
    public static final e_2 lambda40 = new e_2(FinanceContentLambda2.contentSlot18, false, -30957150);
    /**
     * lambda41 and lambda42 wrap the named removeActionButton and backActionButton objects instead
     * of a numbered slot.
     */
    public static final e_2 lambda41 = new e_2(FinanceContentLambda2.removeActionButton, false, -1676027151);
    public static final e_2 lambda42 = new e_2(FinanceContentLambda2.backActionButton, false, 1087881184);
    public static final e_2 lambda5 = new e_2(AssetFiltersSerializer.contentSlot2, false, 1205684249);
    public static final e_2 lambda6 = new e_2(AssetFiltersSerializer.contentSlot3, false, -905606214);
    /**
     * lambda7 takes FinanceContentLambda2.contentSlot21, the highest slot number read from that
     * class.
     */
    public static final e_2 lambda7 = new e_2(FinanceContentLambda2.contentSlot21, false, -1492237009);
    public static final e_2 lambda8 = new e_2(AssetFiltersSerializer.contentSlot4, false, -434917067);
    public static final e_2 lambda9 = new e_2(AssetFiltersSerializer.contentSlot5, false, -1324020936);
}
