/*
 * Declares eighteen static final e_2 values, built once at class load, each wrapping a member of
 * ActivityScreenContent or ButtonContent together with false and a fixed int. Unlike the other
 * holders, this one uses no ComposableContent member at all. The abstract class has no instance
 * members, so callers use only its static fields.
 */
package ministry.ui;

import D0.e_2;

// Composable lambda singletons, each with its fixed group key
public abstract class ReportPreferenceKeys {

    public static final e_2 backButtonLambda = new e_2(ActivityScreenContent.backButton, false, 201265895);
    public static final e_2 addSlotTextButtonLambda = new e_2(ButtonContent.addSlotTextButton, false, 1938297223);
    public static final e_2 noServingSlotsPlaceholderLambda = new e_2(ActivityScreenContent.noServingSlotsPlaceholder, false, 133105060);
    public static final e_2 assignIconTextButtonLambda = new e_2(ButtonContent.assignIconTextButton, false, 906784700);
    public static final e_2 cancelButtonLambda = new e_2(ActivityScreenContent.cancelButton, false, 1971773426);
    public static final e_2 resourceTextButton695Lambda = new e_2(ButtonContent.resourceTextButton695, false, -1831933484);
    public static final e_2 resourceTextButton668Lambda = new e_2(ButtonContent.resourceTextButton668, false, 756904210);
    public static final e_2 resourceLabelLambda = new e_2(ActivityScreenContent.resourceLabel, false, 1091806893);
    public static final e_2 saveTextButtonAltLambda = new e_2(ButtonContent.saveTextButtonAlt, false, 1417651696);
    /**
     * Cancel actions appear as several distinct members, each with its own int: cancelButton and
     * cancelTextButtonThird and Fourth here, cancelTextButton in the event holder and
     * cancelTextButtonAlt in the sync holder.
     */
    public static final e_2 cancelTextButtonThirdLambda = new e_2(ButtonContent.cancelTextButtonThird, false, 872779122);
    public static final e_2 addServingSlotButtonLambda = new e_2(ActivityScreenContent.addServingSlotButton, false, 1186634935);
    public static final e_2 roleDescriptionLabelLambda = new e_2(ActivityScreenContent.roleDescriptionLabel, false, 1142846372);
    public static final e_2 roleTitleLabelLambda = new e_2(ActivityScreenContent.roleTitleLabel, false, -1197737254);
    public static final e_2 volunteersNeededLabelLambda = new e_2(ActivityScreenContent.volunteersNeededLabel, false, 1128272648);
    public static final e_2 notesInstructionsLabelLambda = new e_2(ActivityScreenContent.notesInstructionsLabel, false, -662094785);
    public static final e_2 assignTextButtonLambda = new e_2(ButtonContent.assignTextButton, false, 1942906947);
    public static final e_2 cancelTextButtonFourthLambda = new e_2(ButtonContent.cancelTextButtonFourth, false, -2007232187);
    public static final e_2 dutyInstructionsLabelLambda = new e_2(ActivityScreenContent.dutyInstructionsLabel, false, 1447700315);
}
