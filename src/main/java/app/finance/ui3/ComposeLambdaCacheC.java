/*
 * Holds three D0.e_2 objects built once at class load, each from a shared content instance, false
 * and a distinct fixed int.
 */
package app.finance.ui3;

public abstract class ComposeLambdaCacheC {
    public static final D0.e_2 lambdaA;
    public static final D0.e_2 lambdaB;
    public static final D0.e_2 lambdaC;

    static {
        AssetFiltersSerializer assetFiltersSerializer = AssetFiltersSerializer.cacheCLambdaAContent;
        lambdaA = new D0.e_2(assetFiltersSerializer, false, -1156324976);
        AssetFiltersSerializer assetFiltersSerializer2 = AssetFiltersSerializer.cacheCLambdaBContent;
        lambdaB = new D0.e_2(assetFiltersSerializer2, false, 1510508153);
        // Only lambdaC takes its content from AssetFilters; the other two come from
        // AssetFiltersSerializer.
        AssetFilters assetFilters = AssetFilters.cacheCLambdaCContent;
        lambdaC = new D0.e_2(assetFilters, false, -827954420);
    }
}
