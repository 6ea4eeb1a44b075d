/*
 * Holds fourteen shared ComposableLambda instances, each built with a FormLabelContent or
 * SpacingToken member, false and a fixed integer key. They are created once, when the class
 * initializes, so every use of an entry shares one instance.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

/**
 * Abstract and made only of static fields, so it is read through its fields and never
 * instantiated.
 */
public abstract class CycleSettingsKeys {

    public static final ComposableLambda entryA = new ComposableLambda(FormLabelContent.resourceLabel18, false, 1501073227);
    /**
     * An entry's letter does not follow its token: entryB takes SPACING_K and entryJ takes
     * SPACING_I. Check the field itself rather than inferring from its name.
     */
    public static final ComposableLambda entryB = new ComposableLambda(SpacingToken.SPACING_K, false, 218853652);
    public static final ComposableLambda entryC = new ComposableLambda(SpacingToken.SPACING_L, false, 1886703777);
    public static final ComposableLambda entryD = new ComposableLambda(SpacingToken.SPACING_M, false, -1981709021);
    public static final ComposableLambda entryE = new ComposableLambda(FormLabelContent.resourceLabel22, false, -1199624407);
    public static final ComposableLambda entryF = new ComposableLambda(SpacingToken.SPACING_N, false, -1358842105);
    public static final ComposableLambda entryG = new ComposableLambda(SpacingToken.SPACING_O, false, 846334217);
    public static final ComposableLambda entryH = new ComposableLambda(SpacingToken.SPACING_P, false, 402936784);
    public static final ComposableLambda entryI = new ComposableLambda(SpacingToken.SPACING_Q, false, -1629954752);
    public static final ComposableLambda entryJ = new ComposableLambda(SpacingToken.SPACING_I, false, 1316878974);
    public static final ComposableLambda entryK = new ComposableLambda(FormLabelContent.resourceLabel19, false, 773203737);
    public static final ComposableLambda entryL = new ComposableLambda(FormLabelContent.resourceLabel20, false, 410725009);
    public static final ComposableLambda entryM = new ComposableLambda(SpacingToken.SPACING_J, false, -2095247274);
    public static final ComposableLambda entryN = new ComposableLambda(FormLabelContent.resourceLabel21, false, -226543801);
}
