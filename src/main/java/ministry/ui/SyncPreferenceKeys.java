/*
 * Holds twelve static final e_2 values, each created once at class load from a ComposableContent,
 * ButtonContent or ActivityScreenContent member plus false and a fixed int. The abstract class has
 * no instance state, so only its static fields are used.
 */
package ministry.ui;

import D0.e_2;

// Composable lambda singletons, each with its fixed group key
public abstract class SyncPreferenceKeys {

    public static final e_2 step27Lambda = new e_2(ComposableContent.STEP_27, false, 1794643433);
    public static final e_2 updateStatusTextButtonLambda = new e_2(ButtonContent.updateStatusTextButton, false, 966227876);
    public static final e_2 viewReportTextButtonLambda = new e_2(ButtonContent.viewReportTextButton, false, 523712025);
    public static final e_2 createReportButtonLambda = new e_2(ButtonContent.createReportButton, false, 137805845);
    public static final e_2 shareButtonLambda = new e_2(ButtonContent.shareButton, false, -1975138473);
    public static final e_2 openCheckInTextButtonLambda = new e_2(ButtonContent.openCheckInTextButton, false, -568345253);
    public static final e_2 manageRosterTextButtonLambda = new e_2(ButtonContent.manageRosterTextButton, false, 870932023);
    /**
     * This is the only ActivityScreenContent member in this holder; the rest come from
     * ButtonContent or ComposableContent.
     */
    public static final e_2 emptyFollowUpNotesPlaceholderLambda = new e_2(ActivityScreenContent.emptyFollowUpNotesPlaceholder, false, -1529193249);
    /**
     * saveTextButton here and saveTextButtonAlt in the report holder are separate ButtonContent
     * members with different ints.
     */
    public static final e_2 saveTextButtonLambda = new e_2(ButtonContent.saveTextButton, false, -1495929792);
    public static final e_2 cancelTextButtonAltLambda = new e_2(ButtonContent.cancelTextButtonAlt, false, -92060606);
    public static final e_2 step28Lambda = new e_2(ComposableContent.STEP_28, false, 1760693447);
    public static final e_2 step29Lambda = new e_2(ComposableContent.STEP_29, false, 1487691608);
}
