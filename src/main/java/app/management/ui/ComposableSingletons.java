package app.management.ui;

/**
 * Holds 36 shared D0.e_2 values, each built once when this class is initialized and then reused by
 * every caller. Each value pairs a lambda from PageContentLambda, TreasurerComposableLambda or
 * LeadershipContentLambda with false and an int constant. All 36 constants differ.
 */
public abstract class ComposableSingletons {
    /**
     * Fields 01, 02, 09 and 12 are set in their declarations. Java runs these and the static block
     * in source order, so all four are set before the block starts.
     */
    public static final D0.e_2 singletonLambda01 = new D0.e_2(PageContentLambda.backButton, false, -1034456939);
    /**
     * Field numbers do not follow LAMBDA numbers. Field 02 uses LAMBDA_25, 11 uses LAMBDA_19, and
     * 21 uses LAMBDA_20.
     */
    public static final D0.e_2 singletonLambda02 = new D0.e_2(TreasurerComposableLambda.LAMBDA_25, false, -490909465);
    public static final D0.e_2 singletonLambda03;
    public static final D0.e_2 singletonLambda04;
    public static final D0.e_2 singletonLambda05;
    public static final D0.e_2 singletonLambda06;
    public static final D0.e_2 singletonLambda07;
    public static final D0.e_2 singletonLambda08;
    /**
     * Entries are not grouped by source class. Field 09 takes sundayServiceLabel, while 23 takes
     * resourceLabelA from the same class.
     */
    public static final D0.e_2 singletonLambda09 = new D0.e_2(PageContentLambda.sundayServiceLabel, false, -1464822690);
    public static final D0.e_2 singletonLambda10;
    public static final D0.e_2 singletonLambda11;
    public static final D0.e_2 singletonLambda12 = new D0.e_2(TreasurerComposableLambda.LAMBDA_21, false, 1371338813);
    public static final D0.e_2 singletonLambda13;
    public static final D0.e_2 singletonLambda14;
    public static final D0.e_2 singletonLambda15;
    public static final D0.e_2 singletonLambda16;
    public static final D0.e_2 singletonLambda17;
    public static final D0.e_2 singletonLambda18;
    public static final D0.e_2 singletonLambda19;
    public static final D0.e_2 singletonLambda20;
    public static final D0.e_2 singletonLambda21;
    public static final D0.e_2 singletonLambda22;
    public static final D0.e_2 singletonLambda23;
    public static final D0.e_2 singletonLambda24;
    public static final D0.e_2 singletonLambda25;
    public static final D0.e_2 singletonLambda26;
    public static final D0.e_2 singletonLambda27;
    public static final D0.e_2 singletonLambda28;
    public static final D0.e_2 singletonLambda29;
    public static final D0.e_2 singletonLambda30;
    public static final D0.e_2 singletonLambda31;
    public static final D0.e_2 singletonLambda32;
    public static final D0.e_2 singletonLambda33;
    public static final D0.e_2 singletonLambda34;
    public static final D0.e_2 singletonLambda35;
    public static final D0.e_2 singletonLambda36;

    static {
        // Each line reads a static field of another class, which starts that class's
        // initialization first if it has not already begun.
        singletonLambda03 = new D0.e_2(LeadershipContentLambda.membersHeader, false, -1849737154);
        singletonLambda04 = new D0.e_2(PageContentLambda.serviceTimeLabel, false, -1695858488);
        singletonLambda05 = new D0.e_2(PageContentLambda.serviceTimeDefault, false, 1769459815);
        singletonLambda06 = new D0.e_2(PageContentLambda.resourceLabelB, false, 1466897836);
        singletonLambda07 = new D0.e_2(PageContentLambda.resourceLabelC, false, -362521309);
        singletonLambda08 = new D0.e_2(PageContentLambda.eventTitleLabel, false, 1258909823);
        singletonLambda10 = new D0.e_2(PageContentLambda.backButtonSecondary, false, 118437465);
        singletonLambda11 = new D0.e_2(TreasurerComposableLambda.LAMBDA_19, false, -219892939);
        singletonLambda13 = new D0.e_2(TreasurerComposableLambda.LAMBDA_22, false, 1340820277);
        singletonLambda14 = new D0.e_2(TreasurerComposableLambda.LAMBDA_23, false, -114105437);
        singletonLambda15 = new D0.e_2(TreasurerComposableLambda.LAMBDA_24, false, -568383388);
        singletonLambda16 = new D0.e_2(PageContentLambda.treasurerSubstitutionLabel, false, 1889659647);
        singletonLambda17 = new D0.e_2(PageContentLambda.treasurerHint, false, 704219918);
        singletonLambda18 = new D0.e_2(PageContentLambda.leaveExampleHint, false, -752193137);
        singletonLambda19 = new D0.e_2(TreasurerComposableLambda.LAMBDA_26, false, 510860309);
        singletonLambda20 = new D0.e_2(TreasurerComposableLambda.LAMBDA_27, false, 1716739239);
        singletonLambda21 = new D0.e_2(TreasurerComposableLambda.LAMBDA_20, false, -814160978);
        singletonLambda22 = new D0.e_2(TreasurerComposableLambda.LAMBDA_28, false, -1962942709);
        singletonLambda23 = new D0.e_2(PageContentLambda.resourceLabelA, false, 750539253);
        singletonLambda24 = new D0.e_2(PageContentLambda.navigationIconSlot, false, -852919629);
        singletonLambda25 = new D0.e_2(TreasurerComposableLambda.LAMBDA_29, false, -450461781);
        singletonLambda26 = new D0.e_2(LeadershipContentLambda.buttonDefault, false, -1736471820);
        singletonLambda27 = new D0.e_2(LeadershipContentLambda.emptyUpcomingMeetings, false, -1035143895);
        singletonLambda28 = new D0.e_2(LeadershipContentLambda.emptyDevelopmentItems, false, 1535094464);
        singletonLambda29 = new D0.e_2(LeadershipContentLambda.emptyMentorship, false, 1884748585);
        singletonLambda30 = new D0.e_2(LeadershipContentLambda.dividerSpacer, false, -1539397112);
        singletonLambda31 = new D0.e_2(LeadershipContentLambda.emptyLeadershipReviews, false, 1510923903);
        singletonLambda32 = new D0.e_2(LeadershipContentLambda.dividerSpacerAlt, false, -249244767);
        singletonLambda33 = new D0.e_2(LeadershipContentLambda.emptySuccessionRoles, false, -1147375862);
        singletonLambda34 = new D0.e_2(LeadershipContentLambda.emptyActionItems, false, 1476839797);
        singletonLambda35 = new D0.e_2(LeadershipContentLambda.textButtonTen, false, -589732039);
        singletonLambda36 = new D0.e_2(LeadershipContentLambda.textButtonEleven, false, -1753519662);
    }
}
