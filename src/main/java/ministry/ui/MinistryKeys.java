/*
 * Holds fifteen static D0.e_2 values, each built once from one content field of SectionTokens or
 * ThemeTokens, the flag false and its own fixed int, with no two entries sharing that int. The
 * fields are final and set in one place, so every reader gets the same instance.
 */
package ministry.ui;

public abstract class MinistryKeys {
   public static final D0.e_2 sectionKey;
   public static final D0.e_2 rowLabelKey;
   public static final D0.e_2 valueKey;
   public static final D0.e_2 totalKey;
   public static final D0.e_2 countKey;
   public static final D0.e_2 nameKey;
   public static final D0.e_2 codeKey;
   public static final D0.e_2 notesKey;
   public static final D0.e_2 colorKey;
   public static final D0.e_2 sortKey;
   public static final D0.e_2 filterKey;
   public static final D0.e_2 groupKey;
   public static final D0.e_2 pageKey;
   public static final D0.e_2 searchKey;
   public static final D0.e_2 actionKey;

   static {
      // Runs on first use of the class, and reading each token field here first initialises
      // SectionTokens or ThemeTokens; assignments happen in field order, so all fifteen are set
      // before any reader outside the class sees them.
      sectionKey = new D0.e_2(SectionTokens.sectionContent, false, -1957982796);
      rowLabelKey = new D0.e_2(SectionTokens.rowLabelContent, false, 784209349);
      valueKey = new D0.e_2(ThemeTokens.valueContent, false, -1002776288);
      totalKey = new D0.e_2(ThemeTokens.totalContent, false, 850964207);
      countKey = new D0.e_2(ThemeTokens.countContent, false, 1932295390);
      nameKey = new D0.e_2(ThemeTokens.nameContent, false, 1488417785);
      codeKey = new D0.e_2(ThemeTokens.codeContent, false, 1885664469);
      notesKey = new D0.e_2(ThemeTokens.notesContent, false, -1123215022);
      colorKey = new D0.e_2(SectionTokens.colorContent, false, -1122792437);
      sortKey = new D0.e_2(SectionTokens.sortContent, false, -951146099);
      filterKey = new D0.e_2(ThemeTokens.filterContent, false, 1130687102);
      groupKey = new D0.e_2(ThemeTokens.groupContent, false, 816246773);
      pageKey = new D0.e_2(SectionTokens.pageContent, false, 1769654431);
      searchKey = new D0.e_2(SectionTokens.searchContent, false, 2130964696);
      actionKey = new D0.e_2(SectionTokens.actionContent, false, 624678874);
   }
}
