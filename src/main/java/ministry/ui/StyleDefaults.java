/*
 * Builds sixteen D0.e_2 instances once, during class initialization, one per static field, each
 * from a single entry of ActivityScreenContent, ActionButtons, ScreenContent or ButtonContent,
 * with the flag false and an integer key of its own, no two of them equal. The entries cover team
 * messages, checklist and order-of-service placeholders, evaluation statistics, evaluation text
 * labels and the draft and submit buttons. Every reader shares the same instances.
 */
package ministry.ui;

public abstract class StyleDefaults {
    public static final D0.e_2 noTeamMessagesLambda;
    public static final D0.e_2 shareUpdateLambda;
    public static final D0.e_2 sendTextButtonLambda;
    public static final D0.e_2 noChecklistTasksLambda;
    public static final D0.e_2 noOrderOfServiceLambda;
    public static final D0.e_2 noRowsLambda;
    public static final D0.e_2 evaluationPendingLambda;
    public static final D0.e_2 attendanceLambda;
    public static final D0.e_2 volunteersScheduledLambda;
    public static final D0.e_2 volunteersPresentLambda;
    public static final D0.e_2 whatWentWellLambda;
    public static final D0.e_2 challengesLambda;
    public static final D0.e_2 followUpActionsLambda;
    public static final D0.e_2 testimoniesHighlightsLambda;
    public static final D0.e_2 saveDraftTextButtonLambda;
    public static final D0.e_2 submitEvaluationTextButtonLambda;

    static {
        // The first three serve the team message area: the empty-messages placeholder, the
        // share-update hint and the send button, which is the only entry taken from ActionButtons.
        ActivityScreenContent noTeamMessagesPlaceholder = ActivityScreenContent.noTeamMessagesPlaceholder;
        D0.e_2 noTeamMessagesLambdaImpl = new D0.e_2(noTeamMessagesPlaceholder, false, 409560646);
        noTeamMessagesLambda = noTeamMessagesLambdaImpl;

        ActivityScreenContent shareUpdateHint = ActivityScreenContent.shareUpdateHint;
        D0.e_2 shareUpdateLambdaImpl = new D0.e_2(shareUpdateHint, false, 620837352);
        shareUpdateLambda = shareUpdateLambdaImpl;

        ActionButtons sendTextButton = ActionButtons.SendTextButton;
        D0.e_2 sendTextButtonLambdaImpl = new D0.e_2(sendTextButton, false, 1115890540);
        sendTextButtonLambda = sendTextButtonLambdaImpl;

        // Placeholders for an empty checklist, a missing order-of-service template and an empty
        // row list, all from ActivityScreenContent; noOrderOfServiceLambda wraps
        // noOrderOfServiceTemplatePlaceholder.
        ActivityScreenContent noChecklistTasksPlaceholder = ActivityScreenContent.noChecklistTasksPlaceholder;
        D0.e_2 noChecklistTasksLambdaImpl = new D0.e_2(noChecklistTasksPlaceholder, false, 513782327);
        noChecklistTasksLambda = noChecklistTasksLambdaImpl;

        ActivityScreenContent noOrderOfServiceTemplatePlaceholder = ActivityScreenContent.noOrderOfServiceTemplatePlaceholder;
        D0.e_2 noOrderOfServiceLambdaImpl = new D0.e_2(noOrderOfServiceTemplatePlaceholder, false, 1915757256);
        noOrderOfServiceLambda = noOrderOfServiceLambdaImpl;

        ActivityScreenContent noRowsPlaceholder = ActivityScreenContent.noRowsPlaceholder;
        D0.e_2 noRowsLambdaImpl = new D0.e_2(noRowsPlaceholder, false, 865025793);
        noRowsLambda = noRowsLambdaImpl;

        // These three come from ScreenContent rather than ActivityScreenContent, so reading them
        // runs that class's initialization first if it has not run yet.
        ScreenContent evaluationPending = ScreenContent.evaluationPending;
        D0.e_2 evaluationPendingLambdaImpl = new D0.e_2(evaluationPending, false, 1867222462);
        evaluationPendingLambda = evaluationPendingLambdaImpl;

        ScreenContent attendance = ScreenContent.attendance;
        D0.e_2 attendanceLambdaImpl = new D0.e_2(attendance, false, 1175942771);
        attendanceLambda = attendanceLambdaImpl;

        ScreenContent volunteersScheduled = ScreenContent.volunteersScheduled;
        D0.e_2 volunteersScheduledLambdaImpl = new D0.e_2(volunteersScheduled, false, 799225642);
        volunteersScheduledLambda = volunteersScheduledLambdaImpl;

        // Volunteers-present and the four evaluation text labels come from ActivityScreenContent;
        // each field wraps the entry ending in Label with the same stem.
        ActivityScreenContent volunteersPresentLabel = ActivityScreenContent.volunteersPresentLabel;
        D0.e_2 volunteersPresentLambdaImpl = new D0.e_2(volunteersPresentLabel, false, 975553899);
        volunteersPresentLambda = volunteersPresentLambdaImpl;

        ActivityScreenContent whatWentWellLabel = ActivityScreenContent.whatWentWellLabel;
        D0.e_2 whatWentWellLambdaImpl = new D0.e_2(whatWentWellLabel, false, 1151882156);
        whatWentWellLambda = whatWentWellLambdaImpl;

        ActivityScreenContent challengesLabel = ActivityScreenContent.challengesLabel;
        D0.e_2 challengesLambdaImpl = new D0.e_2(challengesLabel, false, 1328210413);
        challengesLambda = challengesLambdaImpl;

        ActivityScreenContent followUpActionsLabel = ActivityScreenContent.followUpActionsLabel;
        D0.e_2 followUpActionsLambdaImpl = new D0.e_2(followUpActionsLabel, false, 1504538670);
        followUpActionsLambda = followUpActionsLambdaImpl;

        ActivityScreenContent testimoniesHighlightsLabel = ActivityScreenContent.testimoniesHighlightsLabel;
        D0.e_2 testimoniesHighlightsLambdaImpl = new D0.e_2(testimoniesHighlightsLabel, false, 1680866927);
        testimoniesHighlightsLambda = testimoniesHighlightsLambdaImpl;

        // The last two come from ButtonContent; no other field in this class draws on it.
        ButtonContent saveDraftTextButton = ButtonContent.saveDraftTextButton;
        D0.e_2 saveDraftTextButtonLambdaImpl = new D0.e_2(saveDraftTextButton, false, 103954993);
        saveDraftTextButtonLambda = saveDraftTextButtonLambdaImpl;

        // Every final field declared above is assigned exactly once in this block; Java rejects a
        // static final field left unassigned or assigned twice.
        ButtonContent submitEvaluationTextButton = ButtonContent.submitEvaluationTextButton;
        D0.e_2 submitEvaluationTextButtonLambdaImpl = new D0.e_2(submitEvaluationTextButton, false, 51434536);
        submitEvaluationTextButtonLambda = submitEvaluationTextButtonLambdaImpl;
    }
}
