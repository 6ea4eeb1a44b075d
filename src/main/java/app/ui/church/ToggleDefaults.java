/*
 * Holds two shared e_2 values built once from RenewalScreenContent entries, the flag false and an
 * int literal.
 */
package app.ui.church;

import D0.e_2;

public abstract class ToggleDefaults {
    public static final e_2 primaryOption = new e_2(RenewalScreenContent.SCREEN_RES_4, false, -184542842);
    public static final e_2 secondaryOption = new e_2(RenewalScreenContent.NO_RECENT_NEWCOMERS, false, -1345265243);
}
