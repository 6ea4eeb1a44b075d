/*
 * Defines eleven static D0.e_2 fields, lambdaA to lambdaK, each created once at class
 * initialization from a content lambda in EncryptedStreamWriter, PostMenuContent2 or ReportLambda,
 * the flag false and a per-field integer. PostLinkContent reads lambdaE as the content argument it
 * hands to G2_2.k in its non-zero variant.
 */
package app.post.ui;

public abstract class ComposableSingletonsSettings {
    public static final D0.e_2 lambdaA = new D0.e_2(EncryptedStreamWriter.settingsContentA, false, -1981532661);
    public static final D0.e_2 lambdaB = new D0.e_2(EncryptedStreamWriter.settingsContentB, false, -1858250995);
    public static final D0.e_2 lambdaC = new D0.e_2(PostMenuContent2.saveAction, false, 263312914);
    public static final D0.e_2 lambdaD = new D0.e_2(PostMenuContent2.replaceAction, false, -2116184797);
    /**
     * Changing what lambdaE wraps changes what PostLinkContent shows in its non-zero variant.
     */
    public static final D0.e_2 lambdaE = new D0.e_2(EncryptedStreamWriter.settingsContentE, false, -695050356);
    /**
     * lambdaF and lambdaI are the only fields here whose content comes from ReportLambda
     * constants, TEXT_BUTTON and ITEM.
     */
    public static final D0.e_2 lambdaF = new D0.e_2(ReportLambda.TEXT_BUTTON, false, -571768690);
    public static final D0.e_2 lambdaG = new D0.e_2(PostMenuContent2.discardAction, false, 1549795219);
    public static final D0.e_2 lambdaH = new D0.e_2(PostMenuContent2.clearAction, false, -536047596);
    public static final D0.e_2 lambdaI = new D0.e_2(ReportLambda.ITEM, false, 236822025);
    public static final D0.e_2 lambdaJ = new D0.e_2(EncryptedStreamWriter.settingsContentJ, false, 202840888);
    public static final D0.e_2 lambdaK = new D0.e_2(PostMenuContent2.composerBlock, false, 936672989);
}
