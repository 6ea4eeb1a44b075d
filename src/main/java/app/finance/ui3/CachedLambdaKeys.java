/*
 * Builds seven D0.e_2 holders once, when the class loads, each pairing a content object from
 * AssetFiltersSerializer, AssetFilters or StewardshipContent with false and a fixed int. The class
 * is abstract and has only static fields, so callers share these instances instead of making new
 * ones.
 */
package app.finance.ui3;

/* Cached composable lambda instances. */
public abstract class CachedLambdaKeys {
    public static final D0.e_2 firstCachedLambdaKey = new D0.e_2(AssetFiltersSerializer.FIRST, false, -349455634);
    public static final D0.e_2 secondCachedLambdaKey = new D0.e_2(AssetFilters.DEFAULT, false, 1807241845);
    public static final D0.e_2 thirdCachedLambdaKey = new D0.e_2(AssetFiltersSerializer.SECOND, false, -1968051863);
    public static final D0.e_2 fourthCachedLambdaKey = new D0.e_2(StewardshipContent.CHOOSE_FROM_PHOTOS_BUTTON, false, -97324384);
    public static final D0.e_2 fifthCachedLambdaKey = new D0.e_2(StewardshipContent.CHOOSE_FILE_BUTTON, false, 71927201);
    public static final D0.e_2 sixthCachedLambdaKey = new D0.e_2(StewardshipContent.TEXT_BUTTON_RESOURCE, false, 553470735);
    public static final D0.e_2 seventhCachedLambdaKey = new D0.e_2(AssetFilters.EMPTY, false, 1840105884);
}
