/*
 * Holds three D0.e_2 constants wrapping ProposalFormLambda.proposalFormR, shareButtonLabel and
 * printButtonLabel, each with false and a fixed int.
 */
package ministry.ui;

public abstract class ThemeKeys {

    public static final D0.e_2 Key0 = new D0.e_2(ProposalFormLambda.proposalFormR, false, -948394055);
    public static final D0.e_2 Key1 = new D0.e_2(ProposalFormLambda.shareButtonLabel, false, -1955318686);
    public static final D0.e_2 Key2 = new D0.e_2(ProposalFormLambda.printButtonLabel, false, -1705217407);
}
