/*
 * Holds a fixed set of shared D0.e_2 objects as static finals on an abstract class that is never
 * instantiated. Callers read the fields directly. Each object is built once, during class
 * initialization, from three values: a VARIANT constant taken from StewardshipContent,
 * AssetFilters, ChurchAssetLogFileCompanion or ChurchAssetLogFileSerializer, the literal false,
 * and an int literal. All readers share the same instances for the life of the class.
 */
package app.finance.ui3;

/**
 * Being abstract with only static members, the class acts purely as a holder; no code here creates
 * an instance of it.
 */
public abstract class ComposableLambdaCache {
    /**
     * Java runs static field initializers and static blocks in textual order the first time the
     * class is initialized. So cachedLambdaA through cachedLambdaI are built first, then the
     * static block runs, then cachedLambdaJ onward.
     */
    public static final D0.e_2 cachedLambdaA = new D0.e_2(StewardshipContent.VARIANT_26, false, 1872495332);
    public static final D0.e_2 cachedLambdaB = new D0.e_2(AssetFilters.VARIANT_20, false, 640248492);
    public static final D0.e_2 cachedLambdaC = new D0.e_2(AssetFilters.VARIANT_27, false, 373198701);
    /**
     * The VARIANT constants come from several classes, so any of them must already be initialized
     * when this line runs. Reading one triggers that class's initialization if it has not happened
     * yet.
     */
    public static final D0.e_2 cachedLambdaD = new D0.e_2(ChurchAssetLogFileCompanion.VARIANT_1, false, -1576775642);
    public static final D0.e_2 cachedLambdaE = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_8, false, 270252869);
    public static final D0.e_2 cachedLambdaF = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_9, false, 1084831568);
    public static final D0.e_2 cachedLambdaG = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_10, false, 526112028);
    public static final D0.e_2 cachedLambdaH = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_11, false, -581060088);
    public static final D0.e_2 cachedLambdaI = new D0.e_2(ChurchAssetLogFileCompanion.VARIANT_2, false, 224830625);

    static {
        new D0.e_2(AssetFilters.VARIANT_16, false, 231524844);
    }

    /**
     * Like the fields above, each of the following is constructed exactly once and then shared.
     * They are final, so the reference can never be replaced after initialization.
     */
    public static final D0.e_2 cachedLambdaJ = new D0.e_2(StewardshipContent.VARIANT_27, false, -1309780738);
    public static final D0.e_2 cachedLambdaK = new D0.e_2(StewardshipContent.VARIANT_28, false, -1716804224);
    public static final D0.e_2 cachedLambdaL = new D0.e_2(AssetFilters.VARIANT_17, false, -697599163);
    public static final D0.e_2 cachedLambdaM = new D0.e_2(AssetFilters.VARIANT_18, false, 1246372742);
    public static final D0.e_2 cachedLambdaN = new D0.e_2(StewardshipContent.VARIANT_29, false, -1073523013);
    public static final D0.e_2 cachedLambdaO = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_0, false, 1997874684);
    public static final D0.e_2 cachedLambdaP = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_1, false, 1481875255);
    public static final D0.e_2 cachedLambdaQ = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_2, false, 13747897);
    public static final D0.e_2 cachedLambdaR = new D0.e_2(AssetFilters.VARIANT_19, false, 617648487);
    public static final D0.e_2 cachedLambdaS = new D0.e_2(AssetFilters.VARIANT_21, false, -1027837634);
    public static final D0.e_2 cachedLambdaT = new D0.e_2(AssetFilters.VARIANT_22, false, 191252658);
    public static final D0.e_2 cachedLambdaU = new D0.e_2(AssetFilters.VARIANT_23, false, -1009410881);
    public static final D0.e_2 cachedLambdaV = new D0.e_2(AssetFilters.VARIANT_24, false, -1073616214);
    public static final D0.e_2 cachedLambdaW = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_3, false, 515025202);
    public static final D0.e_2 cachedLambdaX = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_4, false, -1064293726);
    public static final D0.e_2 cachedLambdaY = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_5, false, -1249533339);
    public static final D0.e_2 cachedLambdaZ = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_6, false, 1325966834);
    public static final D0.e_2 cachedLambdaAA = new D0.e_2(AssetFilters.VARIANT_25, false, 860614260);
    public static final D0.e_2 cachedLambdaAB = new D0.e_2(AssetFilters.VARIANT_26, false, 469253494);
    public static final D0.e_2 cachedLambdaAC = new D0.e_2(AssetFilters.VARIANT_28, false, -155450080);
    public static final D0.e_2 cachedLambdaAD = new D0.e_2(AssetFilters.VARIANT_29, false, -1569720027);
    public static final D0.e_2 cachedLambdaAE = new D0.e_2(ChurchAssetLogFileCompanion.VARIANT_0, false, 787111964);
    public static final D0.e_2 cachedLambdaAF = new D0.e_2(ChurchAssetLogFileSerializer.VARIANT_7, false, 1592773700);
}
