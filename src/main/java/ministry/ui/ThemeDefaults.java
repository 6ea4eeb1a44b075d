/*
 * Builds nine D0.e_2 instances once, during class initialization, each from one
 * ActivityScreenContent entry with the flag false and a distinct integer key, and exposes them
 * through static final fields named after theme colors.
 */
package ministry.ui;

public abstract class ThemeDefaults {
    public static final D0.e_2 primaryColor;
    public static final D0.e_2 secondaryColor;
    public static final D0.e_2 surfaceColor;
    public static final D0.e_2 backgroundColor;
    public static final D0.e_2 errorColor;
    public static final D0.e_2 onPrimaryColor;
    public static final D0.e_2 onSecondaryColor;
    public static final D0.e_2 onSurfaceColor;
    public static final D0.e_2 onBackgroundColor;

    static {
        // Mapping by code: primaryColor wraps backLinkButton, secondaryColor noLinkedProposalText,
        // surfaceColor activityTitleLabel, backgroundColor locationLabel, errorColor
        // startDateTimeLabel, onPrimaryColor endDateTimeLabel, onSecondaryColor budgetAmountLabel,
        // onSurfaceColor noBudgetCodeText and onBackgroundColor summaryHint.
        ActivityScreenContent backLinkButtonContent = ActivityScreenContent.backLinkButton;
        D0.e_2 backLinkButtonLambda = new D0.e_2(backLinkButtonContent, false, 1832180792);
        // Callers reading primaryColor get the wrapper built here from backLinkButton; to change
        // what a field holds, change the entry passed in, since the field name does not select it.
        primaryColor = backLinkButtonLambda;

        ActivityScreenContent noLinkedProposalTextContent = ActivityScreenContent.noLinkedProposalText;
        D0.e_2 noLinkedProposalTextLambda = new D0.e_2(noLinkedProposalTextContent, false, -388922365);
        secondaryColor = noLinkedProposalTextLambda;

        ActivityScreenContent activityTitleLabelContent = ActivityScreenContent.activityTitleLabel;
        D0.e_2 activityTitleLabelLambda = new D0.e_2(activityTitleLabelContent, false, -41813337);
        surfaceColor = activityTitleLabelLambda;

        ActivityScreenContent locationLabelContent = ActivityScreenContent.locationLabel;
        D0.e_2 locationLabelLambda = new D0.e_2(locationLabelContent, false, -25473058);
        backgroundColor = locationLabelLambda;

        ActivityScreenContent startDateTimeLabelContent = ActivityScreenContent.startDateTimeLabel;
        D0.e_2 startDateTimeLabelLambda = new D0.e_2(startDateTimeLabelContent, false, 1800162719);
        errorColor = startDateTimeLabelLambda;

        ActivityScreenContent endDateTimeLabelContent = ActivityScreenContent.endDateTimeLabel;
        D0.e_2 endDateTimeLabelLambda = new D0.e_2(endDateTimeLabelContent, false, -669168800);
        onPrimaryColor = endDateTimeLabelLambda;

        ActivityScreenContent budgetAmountLabelContent = ActivityScreenContent.budgetAmountLabel;
        D0.e_2 budgetAmountLabelLambda = new D0.e_2(budgetAmountLabelContent, false, -1578806241);
        onSecondaryColor = budgetAmountLabelLambda;

        ActivityScreenContent noBudgetCodeTextContent = ActivityScreenContent.noBudgetCodeText;
        D0.e_2 noBudgetCodeTextLambda = new D0.e_2(noBudgetCodeTextContent, false, 1374026308);
        onSurfaceColor = noBudgetCodeTextLambda;

        ActivityScreenContent summaryHintContent = ActivityScreenContent.summaryHint;
        D0.e_2 summaryHintLambda = new D0.e_2(summaryHintContent, false, 567760224);
        onBackgroundColor = summaryHintLambda;
    }
}
