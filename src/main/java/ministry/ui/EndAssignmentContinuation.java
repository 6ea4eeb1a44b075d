/*
 * Builds forty-seven shared D0.e_2 objects once, when the class is first initialized. Each one is
 * made from a block field held by ColorUtils, BankStatementViewModel or BooleanType, the constant
 * false and an int key. The class is abstract and declares no constructor or method, so callers
 * only read these static finals. Fields initialize top to bottom, and each reads its block field
 * at that moment, so the stored object keeps whatever reference that field held then.
 */
package ministry.ui;

/**
 * Static lambda holders, each wrapping a block with a fixed key.
 */
public abstract class EndAssignmentContinuation {
    /**
     * descriptorN always wraps the holder field named descriptorNBlock, here number 1; keep that
     * pairing when adding or renumbering entries, since the holder class varies from one entry to
     * the next and cannot be inferred from the index.
     */
    public static final D0.e_2 descriptor1 = new D0.e_2(ColorUtils.descriptor1Block, false, 413608303);
    /**
     * Reading BankStatementViewModel's block field here triggers that class's initialization if it
     * has not yet run, so its static setup happens as a side effect of first touching this class.
     */
    public static final D0.e_2 descriptor2 = new D0.e_2(BankStatementViewModel.descriptor2Block, false, -1892027956);
    public static final D0.e_2 descriptor3 = new D0.e_2(BankStatementViewModel.descriptor3Block, false, -958048176);
    /**
     * BooleanType supplies the blocks for entries 4 through 7, 9, 34 through 36, 43 and 44; those
     * entries differ only in block and key.
     */
    public static final D0.e_2 descriptor4 = new D0.e_2(BooleanType.descriptor4Block, false, 1971133817);
    public static final D0.e_2 descriptor5 = new D0.e_2(BooleanType.descriptor5Block, false, -270470882);
    public static final D0.e_2 descriptor6 = new D0.e_2(BooleanType.descriptor6Block, false, 199069350);
    public static final D0.e_2 descriptor7 = new D0.e_2(BooleanType.descriptor7Block, false, 1602938536);
    /**
     * ColorUtils supplies entries 1, 8, 24 through 26, 37 through 42 and 45 through 47; all others
     * come from BankStatementViewModel.
     */
    public static final D0.e_2 descriptor8 = new D0.e_2(ColorUtils.descriptor8Block, false, -839274707);
    public static final D0.e_2 descriptor9 = new D0.e_2(BooleanType.descriptor9Block, false, -1481148657);
    public static final D0.e_2 descriptor10 = new D0.e_2(BankStatementViewModel.descriptor10Block, false, -982591855);
    public static final D0.e_2 descriptor11 = new D0.e_2(BankStatementViewModel.descriptor11Block, false, -142385234);
    public static final D0.e_2 descriptor12 = new D0.e_2(BankStatementViewModel.descriptor12Block, false, 356171568);
    public static final D0.e_2 descriptor13 = new D0.e_2(BankStatementViewModel.descriptor13Block, false, -1329695149);
    public static final D0.e_2 descriptor14 = new D0.e_2(BankStatementViewModel.descriptor14Block, false, 556328458);
    public static final D0.e_2 descriptor15 = new D0.e_2(BankStatementViewModel.descriptor15Block, false, -467113973);
    public static final D0.e_2 descriptor16 = new D0.e_2(BankStatementViewModel.descriptor16Block, false, 817948556);
    public static final D0.e_2 descriptor17 = new D0.e_2(BankStatementViewModel.descriptor17Block, false, -660261136);
    public static final D0.e_2 descriptor18 = new D0.e_2(BankStatementViewModel.descriptor18Block, false, -1761520812);
    public static final D0.e_2 descriptor19 = new D0.e_2(BankStatementViewModel.descriptor19Block, false, -1885296309);
    public static final D0.e_2 descriptor20 = new D0.e_2(BankStatementViewModel.descriptor20Block, false, -994315456);
    public static final D0.e_2 descriptor21 = new D0.e_2(BankStatementViewModel.descriptor21Block, false, -635759565);
    public static final D0.e_2 descriptor22 = new D0.e_2(BankStatementViewModel.descriptor22Block, false, -798488525);
    public static final D0.e_2 descriptor23 = new D0.e_2(BankStatementViewModel.descriptor23Block, false, 1602776214);
    /**
     * Every entry passes false as the second argument, so no field here differs in that flag; a
     * new entry needing true would be the first.
     */
    public static final D0.e_2 descriptor24 = new D0.e_2(ColorUtils.descriptor24Block, false, -109404832);
    public static final D0.e_2 descriptor25 = new D0.e_2(ColorUtils.descriptor25Block, false, -1393073088);
    public static final D0.e_2 descriptor26 = new D0.e_2(ColorUtils.descriptor26Block, false, -33274970);
    public static final D0.e_2 descriptor27 = new D0.e_2(BankStatementViewModel.descriptor27Block, false, -836116163);
    public static final D0.e_2 descriptor28 = new D0.e_2(BankStatementViewModel.descriptor28Block, false, -622852684);
    public static final D0.e_2 descriptor29 = new D0.e_2(BankStatementViewModel.descriptor29Block, false, -1181179340);
    public static final D0.e_2 descriptor30 = new D0.e_2(BankStatementViewModel.descriptor30Block, false, -1505921173);
    public static final D0.e_2 descriptor31 = new D0.e_2(BankStatementViewModel.descriptor31Block, false, -719570516);
    public static final D0.e_2 descriptor32 = new D0.e_2(BankStatementViewModel.descriptor32Block, false, 116738709);
    public static final D0.e_2 descriptor33 = new D0.e_2(BankStatementViewModel.descriptor33Block, false, -384003771);
    public static final D0.e_2 descriptor34 = new D0.e_2(BooleanType.descriptor34Block, false, -801423536);
    public static final D0.e_2 descriptor35 = new D0.e_2(BooleanType.descriptor35Block, false, -127911058);
    public static final D0.e_2 descriptor36 = new D0.e_2(BooleanType.descriptor36Block, false, 216917104);
    public static final D0.e_2 descriptor37 = new D0.e_2(ColorUtils.descriptor37Block, false, -1439189131);
    public static final D0.e_2 descriptor38 = new D0.e_2(ColorUtils.descriptor38Block, false, -286316285);
    public static final D0.e_2 descriptor39 = new D0.e_2(ColorUtils.descriptor39Block, false, -730124038);
    public static final D0.e_2 descriptor40 = new D0.e_2(ColorUtils.descriptor40Block, false, 122902561);
    public static final D0.e_2 descriptor41 = new D0.e_2(ColorUtils.descriptor41Block, false, 1528050218);
    public static final D0.e_2 descriptor42 = new D0.e_2(ColorUtils.descriptor42Block, false, 1123974397);
    public static final D0.e_2 descriptor43 = new D0.e_2(BooleanType.descriptor43Block, false, -1228266159);
    public static final D0.e_2 descriptor44 = new D0.e_2(BooleanType.descriptor44Block, false, 871472271);
    public static final D0.e_2 descriptor45 = new D0.e_2(ColorUtils.descriptor45Block, false, 1071786538);
    public static final D0.e_2 descriptor46 = new D0.e_2(ColorUtils.descriptor46Block, false, -2042978562);
    /**
     * Apart from its block, the key is the only literal that sets each entry apart, so copying a
     * line without changing the key gives two fields that share one.
     */
    public static final D0.e_2 descriptor47 = new D0.e_2(ColorUtils.descriptor47Block, false, 600197433);
}
