/*
 * Holds eleven static D0.e_2 values, each built once from one content field of ArchiveTarget or
 * ThemeTokens, the flag false and its own fixed int, and set only in the static block.
 */
package ministry.ui;

public abstract class ThemeKeys2 {
   public static final D0.e_2 primaryKey;
   public static final D0.e_2 secondaryKey;
   public static final D0.e_2 accentKey;
   public static final D0.e_2 surfaceKey;
   public static final D0.e_2 borderKey;
   public static final D0.e_2 textKey;
   public static final D0.e_2 hintKey;
   public static final D0.e_2 errorKey;
   public static final D0.e_2 shadowKey;
   public static final D0.e_2 overlayKey;
   public static final D0.e_2 focusKey;

   static {
      // Runs on first use of ThemeKeys2 and initialises ArchiveTarget and ThemeTokens as their
      // fields are read; entries are assigned in declaration order, with ArchiveTarget supplying
      // the first three and last three and ThemeTokens the five between.
      primaryKey = new D0.e_2(ArchiveTarget.primaryContent, false, -705576073);
      secondaryKey = new D0.e_2(ArchiveTarget.secondaryContent, false, -1529297956);
      accentKey = new D0.e_2(ArchiveTarget.accentContent, false, -1685278498);
      surfaceKey = new D0.e_2(ThemeTokens.surfaceContent, false, 404696547);
      borderKey = new D0.e_2(ThemeTokens.borderContent, false, 2032513780);
      textKey = new D0.e_2(ThemeTokens.textContent, false, 1693582187);
      hintKey = new D0.e_2(ThemeTokens.hintContent, false, -65777684);
      errorKey = new D0.e_2(ThemeTokens.errorContent, false, -1825137555);
      shadowKey = new D0.e_2(ArchiveTarget.shadowContent, false, 606949082);
      overlayKey = new D0.e_2(ArchiveTarget.overlayContent, false, 1915663761);
      focusKey = new D0.e_2(ArchiveTarget.focusContent, false, 1555204050);
   }
}
