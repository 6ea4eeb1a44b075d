/*
 * Creates sixteen D0.e_2 objects once, in the class's static initializer, and keeps them in public
 * static final fields for reuse. Each one is built from a shared content instance taken from
 * FinanceContentLambda2, AssetFiltersSerializer or AssetFilters, plus the flag false and a fixed
 * int. No two of the sixteen share an int. The class is abstract and declares no instance members,
 * so it is used only through these fields.
 */
package app.finance.ui3;

public abstract class ComposeLambdaCache {
    public static final D0.e_2 lambdaA;
    public static final D0.e_2 lambdaB;
    public static final D0.e_2 lambdaC;
    public static final D0.e_2 lambdaD;
    public static final D0.e_2 lambdaE;
    public static final D0.e_2 lambdaF;
    public static final D0.e_2 lambdaG;
    public static final D0.e_2 lambdaH;
    public static final D0.e_2 lambdaI;
    public static final D0.e_2 lambdaJ;
    public static final D0.e_2 lambdaK;
    public static final D0.e_2 lambdaL;
    public static final D0.e_2 lambdaM;
    public static final D0.e_2 lambdaN;
    public static final D0.e_2 lambdaO;
    public static final D0.e_2 lambdaP;

    static {
        // Reading a content field here runs its owning class's static initializer first if that
        // has not yet happened, so loading this class also loads each source class.
        FinanceContentLambda2 financeContentLambda2 = FinanceContentLambda2.eventRepeatIconContent;
        // Eight fields (A, B, E, J, K, M, N, O) take content from FinanceContentLambda2, four (C,
        // D, L, P) from AssetFiltersSerializer and four (F, G, H, I) from AssetFilters. Moving a
        // field to another source changes only that one object.
        lambdaA = new D0.e_2(financeContentLambda2, false, 1254125394);
        FinanceContentLambda2 financeContentLambda22 = FinanceContentLambda2.contentSlot28;
        lambdaB = new D0.e_2(financeContentLambda22, false, 1534755736);
        AssetFiltersSerializer assetFiltersSerializer = AssetFiltersSerializer.lambdaCContent;
        lambdaC = new D0.e_2(assetFiltersSerializer, false, -1184532395);
        AssetFiltersSerializer assetFiltersSerializer2 = AssetFiltersSerializer.lambdaDContent;
        lambdaD = new D0.e_2(assetFiltersSerializer2, false, 60660782);
        FinanceContentLambda2 financeContentLambda23 = FinanceContentLambda2.contentSlot29;
        lambdaE = new D0.e_2(financeContentLambda23, false, -905574952);
        AssetFilters assetFilters = AssetFilters.lambdaFContent;
        lambdaF = new D0.e_2(assetFilters, false, 747539137);
        AssetFilters assetFilters2 = AssetFilters.lambdaGContent;
        lambdaG = new D0.e_2(assetFilters2, false, 1308189819);
        AssetFilters assetFilters3 = AssetFilters.lambdaHContent;
        lambdaH = new D0.e_2(assetFilters3, false, -1019718684);
        AssetFilters assetFilters4 = AssetFilters.lambdaIContent;
        lambdaI = new D0.e_2(assetFilters4, false, 131314205);
        FinanceContentLambda2 financeContentLambda24 = FinanceContentLambda2.contentSlot23;
        lambdaJ = new D0.e_2(financeContentLambda24, false, 1353574342);
        FinanceContentLambda2 financeContentLambda25 = FinanceContentLambda2.contentSlot24;
        lambdaK = new D0.e_2(financeContentLambda25, false, -1740251611);
        AssetFiltersSerializer assetFiltersSerializer3 = AssetFiltersSerializer.lambdaLContent;
        lambdaL = new D0.e_2(assetFiltersSerializer3, false, 485118480);
        FinanceContentLambda2 financeContentLambda26 = FinanceContentLambda2.contentSlot25;
        lambdaM = new D0.e_2(financeContentLambda26, false, -1892170706);
        FinanceContentLambda2 financeContentLambda27 = FinanceContentLambda2.contentSlot26;
        lambdaN = new D0.e_2(financeContentLambda27, false, -65361243);
        FinanceContentLambda2 financeContentLambda28 = FinanceContentLambda2.contentSlot27;
        lambdaO = new D0.e_2(financeContentLambda28, false, -1521774298);
        AssetFiltersSerializer assetFiltersSerializer4 = AssetFiltersSerializer.lambdaPContent;
        lambdaP = new D0.e_2(assetFiltersSerializer4, false, 438535861);
    }
}
