/*
 * Builds eleven D0.e_2 instances once, during class initialization, each from a single
 * ScreenContent or ActionButtons entry with the flag false and its own integer key. The static
 * fields are final, so every reader gets the same instances for as long as the class stays loaded.
 */
package ministry.ui;

public abstract class ShapeTokens {
    public static final D0.e_2 iconTextButtonLambda;
    public static final D0.e_2 reportsTitleLambda;
    public static final D0.e_2 leadingIconLambda;
    public static final D0.e_2 ministryHeadingLambda;
    public static final D0.e_2 resourceButtonZeroLambda;
    public static final D0.e_2 ministryLabelLambda;
    public static final D0.e_2 ministryHintLambda;
    public static final D0.e_2 ministryNoticeLambda;
    public static final D0.e_2 assignmentsHeadingLambda;
    public static final D0.e_2 newReportButtonLambda;
    public static final D0.e_2 ministryReportsHeadingLambda;

    static {
        // Three entries come from ActionButtons (IconTextButton, resourceButtonZero,
        // NewReportButton) and eight from ScreenContent; each field holds the instance built from
        // the entry it is named after.
        ActionButtons iconTextButton = ActionButtons.IconTextButton;
        // The integer passed here differs from every other one in this block.
        D0.e_2 iconTextButtonLambdaImpl = new D0.e_2(iconTextButton, false, 1847962229);
        iconTextButtonLambda = iconTextButtonLambdaImpl;

        // Reading ScreenContent.reportsTitle runs ScreenContent's own class initialization if it
        // has not run yet, so the wrapped value is whatever that field holds at that point.
        ScreenContent reportsTitle = ScreenContent.reportsTitle;
        D0.e_2 reportsTitleLambdaImpl = new D0.e_2(reportsTitle, false, 1094670810);
        reportsTitleLambda = reportsTitleLambdaImpl;

        ScreenContent leadingIcon = ScreenContent.leadingIcon;
        D0.e_2 leadingIconLambdaImpl = new D0.e_2(leadingIcon, false, -2018063751);
        leadingIconLambda = leadingIconLambdaImpl;

        ScreenContent ministryHeading = ScreenContent.ministryHeading;
        D0.e_2 ministryHeadingLambdaImpl = new D0.e_2(ministryHeading, false, 448653573);
        ministryHeadingLambda = ministryHeadingLambdaImpl;

        ActionButtons resourceButtonZero = ActionButtons.resourceButtonZero;
        D0.e_2 resourceButtonZeroLambdaImpl = new D0.e_2(resourceButtonZero, false, 227398251);
        resourceButtonZeroLambda = resourceButtonZeroLambdaImpl;

        ScreenContent ministryLabel = ScreenContent.ministryLabel;
        D0.e_2 ministryLabelLambdaImpl = new D0.e_2(ministryLabel, false, -1729801064);
        ministryLabelLambda = ministryLabelLambdaImpl;

        ScreenContent ministryHint = ScreenContent.ministryHint;
        D0.e_2 ministryHintLambdaImpl = new D0.e_2(ministryHint, false, -2080614641);
        ministryHintLambda = ministryHintLambdaImpl;

        ScreenContent ministryNotice = ScreenContent.ministryNotice;
        D0.e_2 ministryNoticeLambdaImpl = new D0.e_2(ministryNotice, false, -308135262);
        ministryNoticeLambda = ministryNoticeLambdaImpl;

        ScreenContent assignmentsHeading = ScreenContent.assignmentsHeading;
        D0.e_2 assignmentsHeadingLambdaImpl = new D0.e_2(assignmentsHeading, false, -1902058909);
        assignmentsHeadingLambda = assignmentsHeadingLambdaImpl;

        ActionButtons newReportButton = ActionButtons.NewReportButton;
        D0.e_2 newReportButtonLambdaImpl = new D0.e_2(newReportButton, false, -102380409);
        newReportButtonLambda = newReportButtonLambdaImpl;

        // Adding a field means adding its declaration above and an assignment in this block, since
        // Java rejects a static final field left unassigned.
        ScreenContent ministryReportsHeading = ScreenContent.ministryReportsHeading;
        D0.e_2 ministryReportsHeadingLambdaImpl = new D0.e_2(ministryReportsHeading, false, -1779154972);
        ministryReportsHeadingLambda = ministryReportsHeadingLambdaImpl;
    }
}
