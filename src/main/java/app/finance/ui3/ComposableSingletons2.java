/*
 * Builds five shared D0.e_2 values, one per section or row style, each from an enum constant,
 * false and a fixed int key.
 */
package app.finance.ui3;

public abstract class ComposableSingletons2 {

    public static final D0.e_2 plainSectionContent;
    public static final D0.e_2 denseRowContent;
    public static final D0.e_2 comfortableRowContent;
    public static final D0.e_2 spaciousRowContent;
    public static final D0.e_2 boldSectionContent;

    static {
        // The static initializer runs once, when the class is first initialized, so every reader
        // sees the same five instances.
        SectionStyle sectionStyle = SectionStyle.PLAIN;
        plainSectionContent = new D0.e_2(sectionStyle, false, 2108896691);
        RowStyle rowStyle = RowStyle.DENSE;
        denseRowContent = new D0.e_2(rowStyle, false, 57094451);
        RowStyle rowStyle2 = RowStyle.COMFORTABLE;
        comfortableRowContent = new D0.e_2(rowStyle2, false, 542290771);
        RowStyle rowStyle3 = RowStyle.SPACIOUS;
        spaciousRowContent = new D0.e_2(rowStyle3, false, -472615916);
        boldSectionContent = new D0.e_2(SectionStyle.BOLD, false, -1976256357);
    }
}
