/*
 * Holds three static D0.e_2 values built at class initialization. Each is built from one
 * AssetFilters content object, false and a fixed integer constant.
 */
package app.finance.ui3;

public abstract class TextStyleCache {
    public static final D0.e_2 primaryStyle = new D0.e_2(AssetFilters.primaryContent, false, -532276255);
    public static final D0.e_2 secondaryStyle = new D0.e_2(AssetFilters.secondaryContent, false, -391023044);
    public static final D0.e_2 tertiaryStyle = new D0.e_2(AssetFilters.tertiaryContent, false, -175339496);
}
