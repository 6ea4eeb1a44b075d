/*
 * Holds three shared e_2 values, each built once at class initialization from a
 * WelcomeScreenContent entry, the flag false and an int literal.
 */
package app.ui.church;

import D0.e_2;

public abstract class SortDefaults {
    public static final e_2 sortOptionA = new e_2(WelcomeScreenContent.TITLE_LABEL_SCREEN, false, 620360417);
    public static final e_2 sortOptionB = new e_2(WelcomeScreenContent.BACK_NAV_ALT_SCREEN, false, -906660510);
    public static final e_2 sortOptionC = new e_2(WelcomeScreenContent.QR_SETUP_SCREEN, false, -1020235469);
}
