/*
 * Creates twenty-one D0.e_2 instances once, when the class is initialized, each pairing a shared
 * content function with false and a fixed integer, so every read returns the same object. Thirteen
 * wrap MinistryStringContent constants, seven wrap FinanceButtons variants 10 to 16 and one wraps
 * ComposableContent.STEP_0. The fields are set in textual order, and reading each source constant
 * triggers initialization of its declaring class if that has not happened yet.
 */
package ministry.ui;

public abstract class MeetingComposables {

    public static final D0.e_2 cachedContent1 = new D0.e_2(MinistryStringContent.BACK_LABEL_TEXT, false,351741732);

    public static final D0.e_2 cachedContent2 = new D0.e_2(FinanceButtons.VARIANT_13, false,411015136);

    public static final D0.e_2 cachedContent3 = new D0.e_2(MinistryStringContent.RELEASE_NOTES_TEXT, false,1922520145);

    public static final D0.e_2 cachedContent4 = new D0.e_2(MinistryStringContent.RELEASE_ERROR_TEXT, false,-630605456);

    public static final D0.e_2 cachedContent5 = new D0.e_2(MinistryStringContent.RELEASE_EMPTY_TEXT, false,1111236239);

    public static final D0.e_2 cachedContent6 = new D0.e_2(FinanceButtons.VARIANT_14, false,1354691119);

    /**
     * The only ComposableContent entry here: STEP_0 runs case 0 of invoke, which fetches its text
     * by resource id and styles it with TextStyles.counterStyle.
     */
    public static final D0.e_2 cachedContent7 = new D0.e_2(ComposableContent.STEP_0, false,-1441889362);

    public static final D0.e_2 cachedContent8 = new D0.e_2(FinanceButtons.VARIANT_15, false,-1322702835);

    public static final D0.e_2 cachedContent9 = new D0.e_2(FinanceButtons.VARIANT_16, false,-1241827170);

    public static final D0.e_2 cachedContent10 = new D0.e_2(MinistryStringContent.BUDGET_TITLE_TEXT, false,-466081415);

    public static final D0.e_2 cachedContent11 = new D0.e_2(MinistryStringContent.BUDGET_AMOUNT_TEXT, false,1640733822);

    /**
     * FinanceButtons variants appear out of numeric order: 13 to 16 fill earlier fields, while 10
     * to 12 sit in cachedContent12, cachedContent14 and cachedContent15.
     */
    public static final D0.e_2 cachedContent12 = new D0.e_2(FinanceButtons.VARIANT_10, false,-1198434482);

    public static final D0.e_2 cachedContent13 = new D0.e_2(MinistryStringContent.CYCLE_TITLE_TEXT, false,299952333);

    public static final D0.e_2 cachedContent14 = new D0.e_2(FinanceButtons.VARIANT_11, false,419138860);

    public static final D0.e_2 cachedContent15 = new D0.e_2(FinanceButtons.VARIANT_12, false,500014525);

    public static final D0.e_2 cachedContent16 = new D0.e_2(MinistryStringContent.ROW_TITLE_TEXT, false,1275760280);

    public static final D0.e_2 cachedContent17 = new D0.e_2(MinistryStringContent.MINISTRY_NAME_TEXT, false,501730279);

    public static final D0.e_2 cachedContent18 = new D0.e_2(MinistryStringContent.MINISTRY_DETAIL_TEXT, false,-2134725616);

    public static final D0.e_2 cachedContent19 = new D0.e_2(MinistryStringContent.MEMBER_COUNT_TEXT, false,75443183);

    public static final D0.e_2 cachedContent20 = new D0.e_2(MinistryStringContent.RELEASE_DATE_TEXT, false,-169042614);

    public static final D0.e_2 cachedContent21 = new D0.e_2(MinistryStringContent.RELEASE_STATUS_TEXT, false,-1614601165);
}
