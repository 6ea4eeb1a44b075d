/*
 * Holds thirty-six shared constants, Key0 to Key35, each a D0.e_2 built from a static member of
 * ScreenContent, ActionButtons, ArchiveTarget or ProposalFormLambda, the literal false and a fixed
 * int. Callers read a constant by its field rather than building a new D0.e_2 each time. Java runs
 * the field initializers once, in declaration order, the first time the class is initialized. Each
 * initializer first initializes the class whose member it reads.
 */
package ministry.ui;

/**
 * Abstract and holding only static fields, so it serves as a container for the constants. The
 * number in each name counts position in the file and does not follow the wrapped member.
 */
public abstract class ComposeKeys {

    /**
     * Every entry passes false as the second argument, so two entries differ only in the member
     * they wrap and in their int.
     */
    public static final D0.e_2 Key0 = new D0.e_2(ScreenContent.backNavigation, false, 459307453);
    public static final D0.e_2 Key1 = new D0.e_2(ScreenContent.printPreview, false, -2111436222);
    public static final D0.e_2 Key2 = new D0.e_2(ScreenContent.recallProposalAction, false, -207155925);
    public static final D0.e_2 Key3 = new D0.e_2(ActionButtons.ResourceOutlinedButtonFour, false, 1069584274);
    /**
     * ArchiveTarget.archiveO to archiveQ are wrapped here. ListKeys wraps archiveR to archiveW,
     * and DialogKeys wraps archiveX, archiveY, archiveZ and archiveA0 to archiveH0, so each
     * ArchiveTarget member shown appears in exactly one key class.
     */
    public static final D0.e_2 Key4 = new D0.e_2(ArchiveTarget.archiveO, false, 1840290939);
    public static final D0.e_2 Key5 = new D0.e_2(ArchiveTarget.archiveP, false, -1941907759);
    public static final D0.e_2 Key6 = new D0.e_2(ArchiveTarget.archiveQ, false, 1164266963);
    public static final D0.e_2 Key7 = new D0.e_2(ProposalFormLambda.proposalSubheading, false, -790503591);
    public static final D0.e_2 Key8 = new D0.e_2(ProposalFormLambda.governanceEscalationContent, false, 206438791);
    public static final D0.e_2 Key9 = new D0.e_2(ScreenContent.deleteAction, false, 69385587);
    public static final D0.e_2 Key10 = new D0.e_2(ActionButtons.ListItemWithIcon, false, 472221832);
    public static final D0.e_2 Key11 = new D0.e_2(ActionButtons.CreateEventButton, false, 1144415679);
    public static final D0.e_2 Key12 = new D0.e_2(ScreenContent.discussionPrompt, false, 863092439);
    public static final D0.e_2 Key13 = new D0.e_2(ActionButtons.CreateMinistryReportButton, false, 2004283347);
    public static final D0.e_2 Key14 = new D0.e_2(ActionButtons.ContinueEditingButton, false, 1519338098);
    public static final D0.e_2 Key15 = new D0.e_2(ActionButtons.ResourceOutlinedButtonOne, false, -1543911885);
    public static final D0.e_2 Key16 = new D0.e_2(ActionButtons.SubmitForApprovalButton, false, 770501640);
    public static final D0.e_2 Key17 = new D0.e_2(ActionButtons.ResourceButtonThree, false, 681231359);
    public static final D0.e_2 Key18 = new D0.e_2(ActionButtons.ResourceButtonFour, false, -831249407);
    public static final D0.e_2 Key19 = new D0.e_2(ActionButtons.ResourceTextButtonFour, false, 1171750377);
    public static final D0.e_2 Key20 = new D0.e_2(ActionButtons.ResourceTextButtonFive, false, 2074670955);
    /**
     * ScreenContent.proposalLabelA, B and C sit at Key21, Key22 and Key24, with
     * ActionButtons.ResourceTextButtonSix between them at Key23, so key numbers do not group
     * related members.
     */
    public static final D0.e_2 Key21 = new D0.e_2(ScreenContent.proposalLabelA, false, -1194626128);
    public static final D0.e_2 Key22 = new D0.e_2(ScreenContent.proposalLabelB, false, -2108833023);
    public static final D0.e_2 Key23 = new D0.e_2(ActionButtons.ResourceTextButtonSix, false, -97884027);
    public static final D0.e_2 Key24 = new D0.e_2(ScreenContent.proposalLabelC, false, -214022534);
    public static final D0.e_2 Key25 = new D0.e_2(ActionButtons.RecallButton, false, -2116718251);
    public static final D0.e_2 Key26 = new D0.e_2(ActionButtons.ResourceTextButtonSeven, false, -230207772);
    public static final D0.e_2 Key27 = new D0.e_2(ScreenContent.recallQuestion, false, 1650879849);
    public static final D0.e_2 Key28 = new D0.e_2(ScreenContent.recallWarning, false, -1844512918);
    public static final D0.e_2 Key29 = new D0.e_2(ScreenContent.pendingLabel, false, 402653678);
    public static final D0.e_2 Key30 = new D0.e_2(ScreenContent.fallbackLabel, false, 1628319471);
    public static final D0.e_2 Key31 = new D0.e_2(ProposalFormLambda.proposalHeading, false, -368279593);
    public static final D0.e_2 Key32 = new D0.e_2(ActionButtons.ResourceButtonFive, false, 100257624);
    public static final D0.e_2 Key33 = new D0.e_2(ActionButtons.ResourceButtonSix, false, -94663106);
    public static final D0.e_2 Key34 = new D0.e_2(ActionButtons.ResourceOutlinedButtonTwo, false, -121403140);
    public static final D0.e_2 Key35 = new D0.e_2(ActionButtons.ResourceOutlinedButtonThree, false, 85454793);
}
