/*
 * Holds five static D0.e_2 values, each built once from a StewardshipContent constant, false and a
 * fixed int. titleStyle is assigned second even though it is declared last.
 */
package app.finance.ui3;

public abstract class TypographyStyles {
    public static final D0.e_2 bodyStyle;
    public static final D0.e_2 captionStyle;
    public static final D0.e_2 footerStyle;
    public static final D0.e_2 labelStyle;
    public static final D0.e_2 titleStyle;

    static {
        bodyStyle = new D0.e_2(StewardshipContent.QR_IMPORT_ITEM, false, -1118042186);
        titleStyle = new D0.e_2(StewardshipContent.GIVING_RECONCILIATION_ITEM, false, 1322594353);
        captionStyle = new D0.e_2(StewardshipContent.SUGGESTED_MATCHES_ITEM, false, -1724604732);
        labelStyle = new D0.e_2(StewardshipContent.RESOURCE_ITEM, false, -1602990808);
        footerStyle = new D0.e_2(StewardshipContent.RESOURCE_DETAIL_ITEM, false, 456931689);
    }
}
