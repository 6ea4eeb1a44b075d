/*
 * Holds fifteen static D0.e_2 values, each built once from one content field of ThemeTokens or
 * ArchiveTarget, the flag false and its own fixed int. The fields are final and set only in the
 * static block, so every reader sees the same instance.
 */
package ministry.ui;

public abstract class ScreenKeys {
   public static final D0.e_2 headerKey;
   public static final D0.e_2 titleKey;
   public static final D0.e_2 subtitleKey;
   public static final D0.e_2 amountKey;
   public static final D0.e_2 dateKey;
   public static final D0.e_2 statusKey;
   public static final D0.e_2 labelKey;
   public static final D0.e_2 iconKey;
   public static final D0.e_2 footerKey;
   public static final D0.e_2 listKey;
   public static final D0.e_2 rowKey;
   public static final D0.e_2 chipKey;
   public static final D0.e_2 buttonKey;
   public static final D0.e_2 dividerKey;
   public static final D0.e_2 emptyKey;

   static {
      // Runs once on first use of ScreenKeys; reading each source field first initialises
      // ThemeTokens or ArchiveTarget, and if that fails the class cannot be used and later access
      // throws NoClassDefFoundError.
      headerKey = new D0.e_2(ThemeTokens.headerContent, false, 1730462196);
      titleKey = new D0.e_2(ThemeTokens.titleContent, false, 467875994);
      subtitleKey = new D0.e_2(ThemeTokens.subtitleContent, false, -225530242);
      amountKey = new D0.e_2(ThemeTokens.amountContent, false, 1413093813);
      dateKey = new D0.e_2(ThemeTokens.dateContent, false, -1652446987);
      statusKey = new D0.e_2(ThemeTokens.statusContent, false, 1107239532);
      labelKey = new D0.e_2(ThemeTokens.labelContent, false, -1680524837);
      iconKey = new D0.e_2(ThemeTokens.iconContent, false, 1137581394);
      footerKey = new D0.e_2(ThemeTokens.footerContent, false, -1068060973);
      listKey = new D0.e_2(ThemeTokens.listContent, false, 1021263956);
      // From here four entries take their content from ArchiveTarget instead of ThemeTokens.
      rowKey = new D0.e_2(ArchiveTarget.rowContent, false, -2041787905);
      chipKey = new D0.e_2(ArchiveTarget.chipContent, false, -1558347594);
      buttonKey = new D0.e_2(ArchiveTarget.buttonContent, false, 1029424702);
      dividerKey = new D0.e_2(ArchiveTarget.dividerContent, false, 1727499328);
      emptyKey = new D0.e_2(ThemeTokens.emptyContent, false, 1334137802);
   }
}
