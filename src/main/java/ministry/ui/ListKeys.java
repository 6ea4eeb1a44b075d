/*
 * Holds twenty-eight constants, Key0 to Key27, each a D0.e_2 wrapping a static member of
 * ProposalFormLambda or ArchiveTarget, together with false and a fixed int. All are created once,
 * in written order, when the class first initializes. Each creation first initializes the class it
 * reads from.
 */
package ministry.ui;

public abstract class ListKeys {

    public static final D0.e_2 Key0 = new D0.e_2(ProposalFormLambda.backNavLabel, false, 1053197573);
    public static final D0.e_2 Key1 = new D0.e_2(ArchiveTarget.archiveU, false, 398797314);
    public static final D0.e_2 Key2 = new D0.e_2(ArchiveTarget.archiveW, false, 1653780679);
    /**
     * Key3 to Key15 wrap a run of proposal form labels from title to risks. Key19 to Key26 wrap a
     * second run from title to budget estimate that uses the other member of several pairs, for
     * example titleRequiredLabelAlt at Key3 against titleRequiredLabel at Key19, and
     * expectedParticipantsLabel at Key9 against expectedParticipantsLabelAlt at Key25.
     */
    public static final D0.e_2 Key3 = new D0.e_2(ProposalFormLambda.titleRequiredLabelAlt, false, -1052645698);
    public static final D0.e_2 Key4 = new D0.e_2(ProposalFormLambda.summaryRequiredLabel, false, 125895399);
    public static final D0.e_2 Key5 = new D0.e_2(ProposalFormLambda.objectivesOptionalLabel, false, 1697130182);
    public static final D0.e_2 Key6 = new D0.e_2(ProposalFormLambda.startDateLabelAlt, false, -955189639);
    public static final D0.e_2 Key7 = new D0.e_2(ProposalFormLambda.endDateLabelAlt, false, 600781538);
    public static final D0.e_2 Key8 = new D0.e_2(ProposalFormLambda.locationLabelAlt, false, -607108387);
    public static final D0.e_2 Key9 = new D0.e_2(ProposalFormLambda.expectedParticipantsLabel, false, 571432710);
    public static final D0.e_2 Key10 = new D0.e_2(ProposalFormLambda.statusCaption, false, -6348046);
    public static final D0.e_2 Key11 = new D0.e_2(ProposalFormLambda.budgetEstimateMyrLabel, false, -415507839);
    public static final D0.e_2 Key12 = new D0.e_2(ProposalFormLambda.budgetNotesLabel, false, -2031577238);
    public static final D0.e_2 Key13 = new D0.e_2(ProposalFormLambda.tentativeProgrammeLabel, false, -161571076);
    public static final D0.e_2 Key14 = new D0.e_2(ProposalFormLambda.volunteersNeededLabel, false, 1016970021);
    public static final D0.e_2 Key15 = new D0.e_2(ProposalFormLambda.risksLabel, false, -1706762492);
    /**
     * ArchiveTarget.archiveR, archiveS and archiveT sit here at Key16 to Key18. They are apart
     * from archiveU and archiveW at Key1 and Key2, and from archiveV at the end as Key27.
     */
    public static final D0.e_2 Key16 = new D0.e_2(ArchiveTarget.archiveR, false, -1259955434);
    public static final D0.e_2 Key17 = new D0.e_2(ArchiveTarget.archiveS, false, -2118754348);
    public static final D0.e_2 Key18 = new D0.e_2(ArchiveTarget.archiveT, false, 2147160235);
    public static final D0.e_2 Key19 = new D0.e_2(ProposalFormLambda.titleRequiredLabel, false, 1812058554);
    public static final D0.e_2 Key20 = new D0.e_2(ProposalFormLambda.summaryLabel, false, 1811279601);
    public static final D0.e_2 Key21 = new D0.e_2(ProposalFormLambda.objectivesLabel, false, 800613554);
    public static final D0.e_2 Key22 = new D0.e_2(ProposalFormLambda.startDateLabel, false, -210052493);
    public static final D0.e_2 Key23 = new D0.e_2(ProposalFormLambda.endDateLabel, false, -1220718540);
    public static final D0.e_2 Key24 = new D0.e_2(ProposalFormLambda.locationLabel, false, 2063582709);
    public static final D0.e_2 Key25 = new D0.e_2(ProposalFormLambda.expectedParticipantsLabelAlt, false, 1052916662);
    public static final D0.e_2 Key26 = new D0.e_2(ProposalFormLambda.budgetEstimateLabel, false, 42250615);
    public static final D0.e_2 Key27 = new D0.e_2(ArchiveTarget.archiveV, false, 204940218);
}
