/*
 * Holds twelve static D0.e_2 row values created once at class initialization. Each wraps a content
 * object together with false and a fixed integer constant. Two contents come from AssetFilters and
 * ten from AssetFiltersSerializer.
 */
package app.finance.ui3;

public abstract class ListItemStyles {
    public static final D0.e_2 rowActionStyle;
    public static final D0.e_2 rowBadgeStyle;
    public static final D0.e_2 rowDividerStyle;
    public static final D0.e_2 rowFooterStyle;
    public static final D0.e_2 rowHeaderStyle;
    public static final D0.e_2 rowHintStyle;
    public static final D0.e_2 rowIconStyle;
    public static final D0.e_2 rowLeadingStyle;
    public static final D0.e_2 rowStyle;
    public static final D0.e_2 rowSubtitleStyle;
    public static final D0.e_2 rowTitleStyle;
    public static final D0.e_2 rowTrailingStyle;

    static {
        rowStyle = new D0.e_2(AssetFilters.rowContent, false, 559761743);
        rowTitleStyle = new D0.e_2(AssetFiltersSerializer.rowTitleContent, false, 1425065695);
        rowSubtitleStyle = new D0.e_2(AssetFiltersSerializer.rowSubtitleContent, false, -2048504450);
        rowTrailingStyle = new D0.e_2(AssetFiltersSerializer.rowTrailingContent, false, 1057670272);
        rowLeadingStyle = new D0.e_2(AssetFilters.rowLeadingContent, false, 1844779653);
        rowDividerStyle = new D0.e_2(AssetFiltersSerializer.rowDividerContent, false, -1260245940);
        rowBadgeStyle = new D0.e_2(AssetFiltersSerializer.rowBadgeContent, false, 1197428080);
        rowIconStyle = new D0.e_2(AssetFiltersSerializer.rowIconContent, false, 1287703565);
        rowActionStyle = new D0.e_2(AssetFiltersSerializer.rowActionContent, false, -906739673);
        rowHeaderStyle = new D0.e_2(AssetFiltersSerializer.rowHeaderContent, false, 2043531135);
        rowFooterStyle = new D0.e_2(AssetFiltersSerializer.rowFooterContent, false, -924189205);
        rowHintStyle = new D0.e_2(AssetFiltersSerializer.rowHintContent, false, 1984146090);
    }
}
