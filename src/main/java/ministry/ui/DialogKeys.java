/*
 * Holds sixteen constants, Key0 to Key15, each a D0.e_2 built from a static member of
 * ProposalFormLambda, MinistryScreenContent or ArchiveTarget, with false and a fixed int. They are
 * created once, in the order written, when the class initializes.
 */
package ministry.ui;

public abstract class DialogKeys {

    public static final D0.e_2 Key0 = new D0.e_2(ProposalFormLambda.backButtonLabelAlt, false, -471432904);
    /**
     * MinistryScreenContent.slot2, slot0 and slot1 appear as Key1, Key13 and Key15, so the slot
     * suffix does not match the key number.
     */
    public static final D0.e_2 Key1 = new D0.e_2(MinistryScreenContent.slot2, false, 220161047);
    /**
     * ArchiveTarget.archiveB0 to archiveH0 take Key2 to Key8 in order, while archiveA0 comes later
     * as Key14 and archiveX, archiveY and archiveZ sit at Key9, Key11 and Key12.
     */
    public static final D0.e_2 Key2 = new D0.e_2(ArchiveTarget.archiveB0, false, -1879956665);
    public static final D0.e_2 Key3 = new D0.e_2(ArchiveTarget.archiveC0, false, -84128983);
    public static final D0.e_2 Key4 = new D0.e_2(ArchiveTarget.archiveD0, false, 1079452202);
    public static final D0.e_2 Key5 = new D0.e_2(ArchiveTarget.archiveE0, false, -1793949943);
    public static final D0.e_2 Key6 = new D0.e_2(ArchiveTarget.archiveF0, false, 1465652274);
    public static final D0.e_2 Key7 = new D0.e_2(ArchiveTarget.archiveG0, false, -1483560815);
    public static final D0.e_2 Key8 = new D0.e_2(ArchiveTarget.archiveH0, false, 1697666871);
    public static final D0.e_2 Key9 = new D0.e_2(ArchiveTarget.archiveX, false, -26941451);
    public static final D0.e_2 Key10 = new D0.e_2(ProposalFormLambda.defaultResourceLabel, false, -117973585);
    public static final D0.e_2 Key11 = new D0.e_2(ArchiveTarget.archiveY, false, 2139061659);
    public static final D0.e_2 Key12 = new D0.e_2(ArchiveTarget.archiveZ, false, 380666732);
    public static final D0.e_2 Key13 = new D0.e_2(MinistryScreenContent.slot0, false, -1456257529);
    public static final D0.e_2 Key14 = new D0.e_2(ArchiveTarget.archiveA0, false, 415490669);
    public static final D0.e_2 Key15 = new D0.e_2(MinistryScreenContent.slot1, false, 231680920);
}
