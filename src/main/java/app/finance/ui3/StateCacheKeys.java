/*
 * This class holds twenty static D0.e_2 instances created once when the class loads. Each wraps a
 * member of StewardshipContent or AssetFilters, the flag false and a distinct integer key, and
 * screens share these fields instead of building new ones.
 */
package app.finance.ui3;

// Composable lambda singletons, each created with its compose group key.
public abstract class StateCacheKeys {
    /**
     * The field names do not match the contents. loadingStateKey wraps LOADING_PLACEHOLDER, but
     * errorStateKey wraps CAMPAIGNS_SPACER_ITEM, so rely on the wrapped member.
     */
    public static final D0.e_2 loadingStateKey = new D0.e_2(StewardshipContent.LOADING_PLACEHOLDER, false, -1694779649);
    public static final D0.e_2 errorStateKey = new D0.e_2(StewardshipContent.CAMPAIGNS_SPACER_ITEM, false, 1340292783);
    public static final D0.e_2 stateKeyC = new D0.e_2(StewardshipContent.NO_RECORDS_MESSAGE, false, -742317146);
    public static final D0.e_2 stateKeyD = new D0.e_2(StewardshipContent.NO_BATCHES_MESSAGE, false, 1462040652);
    public static final D0.e_2 stateKeyE = new D0.e_2(StewardshipContent.CONFIGURATION_ITEM, false, 686737075);
    /**
     * Only these two entries take their content from AssetFilters. All the others use
     * StewardshipContent, so both classes must be initialised before this one.
     */
    public static final D0.e_2 stateKeyF = new D0.e_2(AssetFilters.FILTER_CONTENT, false, 1718930834);
    public static final D0.e_2 stateKeyG = new D0.e_2(AssetFilters.FILTER_CONTENT_ALT, false, 939354825);
    public static final D0.e_2 stateKeyH = new D0.e_2(StewardshipContent.RESOURCE_ITEM_B, false, 1224420331);
    public static final D0.e_2 stateKeyI = new D0.e_2(StewardshipContent.RESOURCE_ITEM_C, false, -581082964);
    public static final D0.e_2 stateKeyJ = new D0.e_2(StewardshipContent.RECORDS_RESOURCE_ITEM, false, 1702289878);
    public static final D0.e_2 stateKeyK = new D0.e_2(StewardshipContent.RESOURCE_ITEM_A, false, -623649267);
    public static final D0.e_2 stateKeyL = new D0.e_2(StewardshipContent.RECORDS_ITEM, false, 162701390);
    public static final D0.e_2 stateKeyM = new D0.e_2(StewardshipContent.PLEDGES_ITEM, false, -316084041);
    public static final D0.e_2 stateKeyN = new D0.e_2(StewardshipContent.NO_PLEDGES_MESSAGE, false, -1979247178);
    public static final D0.e_2 stateKeyO = new D0.e_2(StewardshipContent.PLEDGES_SPACER_ITEM, false, -485437839);
    public static final D0.e_2 stateKeyP = new D0.e_2(StewardshipContent.NO_PLEDGES_YET_MESSAGE, false, -543308056);
    /**
     * Every key in this class is different from the others, and negative values are kept exactly
     * as written.
     */
    public static final D0.e_2 stateKeyQ = new D0.e_2(StewardshipContent.CAMPAIGNS_ITEM, false, 778047999);
    public static final D0.e_2 stateKeyR = new D0.e_2(StewardshipContent.CAMPAIGNS_ITEM_ALT, false, -2026350592);
    public static final D0.e_2 stateKeyS = new D0.e_2(StewardshipContent.NO_CAMPAIGNS_MESSAGE, false, 711576425);
    public static final D0.e_2 stateKeyT = new D0.e_2(StewardshipContent.CAMPAIGNS_LAZY_ITEM, false, 1021777957);
}
