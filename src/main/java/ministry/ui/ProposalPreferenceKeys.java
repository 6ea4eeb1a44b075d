/*
 * Defines sixteen static final e_2 values, created once at class load, each pairing a
 * ButtonContent or ComposableContent member with false and a fixed int. The class is abstract and
 * has only static fields, so it serves purely as a holder that other code reads by field name.
 */
package ministry.ui;

import D0.e_2;

// Composable lambda singletons, each with its fixed group key
public abstract class ProposalPreferenceKeys {

    public static final e_2 resourceButton405Lambda = new e_2(ButtonContent.resourceButton405, false, 2027849962);
    /**
     * ButtonContent has three separate 398 members, the plain, Alt and Second ones, and each gets
     * its own field with a different int, so the three are not interchangeable here.
     */
    public static final e_2 resourceTextButton398AltLambda = new e_2(ButtonContent.resourceTextButton398Alt, false, 1270379579);
    public static final e_2 step25Lambda = new e_2(ComposableContent.STEP_25, false, 6062934);
    public static final e_2 resourceButton404Lambda = new e_2(ButtonContent.resourceButton404, false, 930432210);
    public static final e_2 resourceTextButton398SecondLambda = new e_2(ButtonContent.resourceTextButton398Second, false, 8676835);
    public static final e_2 step26Lambda = new e_2(ComposableContent.STEP_26, false, 276519998);
    public static final e_2 resourceTextButton415Lambda = new e_2(ButtonContent.resourceTextButton415, false, -847767478);
    public static final e_2 resourceTextButton402Lambda = new e_2(ButtonContent.resourceTextButton402, false, -921352056);
    public static final e_2 resourceButton399Lambda = new e_2(ButtonContent.resourceButton399, false, -622390321);
    public static final e_2 outlinedResourceButton395Lambda = new e_2(ButtonContent.outlinedResourceButton395, false, -227634744);
    public static final e_2 resourceButton396Lambda = new e_2(ButtonContent.resourceButton396, false, -570518553);
    public static final e_2 resourceButton397Lambda = new e_2(ButtonContent.resourceButton397, false, -312528213);
    public static final e_2 resourceTextButton398Lambda = new e_2(ButtonContent.resourceTextButton398, false, 693487868);
    /**
     * The ComposableContent steps here cover 22 through 26, but they are declared out of numeric
     * order.
     */
    public static final e_2 step22Lambda = new e_2(ComposableContent.STEP_22, false, -2000678633);
    public static final e_2 step23Lambda = new e_2(ComposableContent.STEP_23, false, -1873801050);
    public static final e_2 step24Lambda = new e_2(ComposableContent.STEP_24, false, 556949415);
}
