/*
 * Holds a fixed set of shared e_2 values, each built from one entry of ButtonContent,
 * RenewalScreenContent, WelcomeScreenContent or ActionButtonContent, the flag false and an int
 * literal. The class is abstract and declares only public static final fields, so callers read the
 * fields directly and never create an instance. Reading any one field runs the whole static
 * initializer, which builds every value in declaration order. Because each argument is a static
 * field read, initializing this class also initializes each of the four content classes it draws
 * from.
 */
package app.ui.church;

import D0.e_2;

/**
 * Abstract and with no methods, so the class serves only as a namespace; a subclass would add
 * nothing to these statics.
 */
public abstract class ButtonDefaults {
    /**
     * Every field uses the same argument shape: a content entry, false, then an int literal. No
     * field refers to another, so changing one argument list affects only that one value.
     */
    public static final e_2 buttonOptionA = new e_2(ButtonContent.ResourceTextButtonF, false, 1517252866);
    public static final e_2 buttonOptionB = new e_2(ButtonContent.ResourceTextButtonI, false, -405997564);
    /**
     * The source classes are mixed through the list rather than grouped, so the letter suffix
     * gives the order, not the content class.
     */
    public static final e_2 buttonOptionC = new e_2(RenewalScreenContent.SCREEN_RES_28, false, 2028598793);
    public static final e_2 buttonOptionD = new e_2(WelcomeScreenContent.LINK_SCREEN, false, -2027513830);
    public static final e_2 buttonOptionE = new e_2(WelcomeScreenContent.HELP_SCREEN, false, 1500951441);
    /**
     * ActionButtonContent supplies the cancel and apply entries here and the icon and short-label
     * entries further down.
     */
    public static final e_2 buttonOptionF = new e_2(ActionButtonContent.CANCEL_BUTTON, false, 752680171);
    public static final e_2 buttonOptionG = new e_2(ActionButtonContent.APPLY_BUTTON, false, -655045779);
    public static final e_2 buttonOptionH = new e_2(WelcomeScreenContent.BACK_SCREEN, false, 1825981299);
    public static final e_2 buttonOptionI = new e_2(WelcomeScreenContent.BACK_NAV_SCREEN, false, 774730963);
    public static final e_2 buttonOptionJ = new e_2(ButtonContent.ResourceTextButtonG, false, -799274888);
    public static final e_2 buttonOptionK = new e_2(ButtonContent.ResourceButtonA, false, 1448411519);
    public static final e_2 buttonOptionL = new e_2(ButtonContent.ResourceButtonB, false, -1630096937);
    public static final e_2 buttonOptionM = new e_2(ButtonContent.ResourceButtonC, false, -227554290);
    public static final e_2 buttonOptionN = new e_2(ButtonContent.AddNoteButton, false, 300686159);
    public static final e_2 buttonOptionO = new e_2(ButtonContent.IconLabelButton, false, 137623054);
    public static final e_2 buttonOptionP = new e_2(ButtonContent.ResourceOutlinedButton, false, -1070168971);
    public static final e_2 buttonOptionQ = new e_2(ButtonContent.IconLabelOutlinedButton, false, -1443181115);
    public static final e_2 buttonOptionR = new e_2(ButtonContent.ResourceTextButtonH, false, -1247678501);
    public static final e_2 buttonOptionS = new e_2(ButtonContent.AddCommunicationButton, false, 1562856901);
    public static final e_2 buttonOptionT = new e_2(ActionButtonContent.TEXT_BUTTON_ICON_A, false, 1380415190);
    public static final e_2 buttonOptionU = new e_2(RenewalScreenContent.ADD_COMMUNICATION, false, -1600207567);
    public static final e_2 buttonOptionV = new e_2(RenewalScreenContent.DESCRIPTION_HINT, false, 253417984);
    public static final e_2 buttonOptionW = new e_2(RenewalScreenContent.EMPTY_CONTENT, false, -2014371694);
    public static final e_2 buttonOptionX = new e_2(ActionButtonContent.TEXT_BUTTON_ICON_B, false, 417413585);
    public static final e_2 buttonOptionY = new e_2(RenewalScreenContent.SCREEN_RES_25, false, -1161262698);
    public static final e_2 buttonOptionZ = new e_2(ActionButtonContent.BUTTON_SHORT_LABEL, false, -477197941);
    /**
     * Suffixes run past Z into AA through AJ, giving thirty-six fields in all.
     */
    public static final e_2 buttonOptionAA = new e_2(ActionButtonContent.TEXT_BUTTON_ICON_C, false, 2074819034);
    public static final e_2 buttonOptionAB = new e_2(RenewalScreenContent.SCREEN_RES_26, false, 51191455);
    public static final e_2 buttonOptionAC = new e_2(RenewalScreenContent.SCREEN_RES_27, false, -1201863568);
    public static final e_2 buttonOptionAD = new e_2(RenewalScreenContent.SCREEN_RES_29, false, -974079449);
    public static final e_2 buttonOptionAE = new e_2(WelcomeScreenContent.TITLE_SCREEN, false, 1172487016);
    public static final e_2 buttonOptionAF = new e_2(ActionButtonContent.TEXT_BUTTON_ICON_D, false, 756782604);
    public static final e_2 buttonOptionAG = new e_2(WelcomeScreenContent.SUBTITLE_SCREEN, false, 303526951);
    public static final e_2 buttonOptionAH = new e_2(WelcomeScreenContent.HEADING_SCREEN, false, 1985900982);
    public static final e_2 buttonOptionAI = new e_2(WelcomeScreenContent.BODY_SCREEN, false, 1490342815);
    public static final e_2 buttonOptionAJ = new e_2(WelcomeScreenContent.FOOTER_SCREEN, false, 1935880126);
}
