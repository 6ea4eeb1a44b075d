/*
 * Collects twenty-three static D0.e_2 fields, lambdaA through lambdaW, each built once when the
 * class initializes from a content lambda in PostActionContent, EncryptedStreamWriter or
 * PostMenuContent2, the flag false and its own integer constant. The class is abstract and
 * declares no methods, so it is never instantiated directly and callers read the static fields.
 */
package app.post.ui;

public abstract class ComposableSingletonsMain {
    /**
     * Java runs these initializers top to bottom on first access to the class, and each argument
     * is read from its source class at that moment. Reading it starts that class's own
     * initialization if it has not yet run.
     */
    public static final D0.e_2 lambdaA = new D0.e_2(PostActionContent.backItem, false, 1076681338);
    public static final D0.e_2 lambdaB = new D0.e_2(PostActionContent.shareItem, false, 1660526636);
    public static final D0.e_2 lambdaC = new D0.e_2(PostActionContent.shareSheetItem, false, 1377467561);
    public static final D0.e_2 lambdaD = new D0.e_2(PostActionContent.dialogItemTwentyTwo, false, 604518049);
    /**
     * lambdaE, lambdaI, lambdaK, lambdaL, lambdaM, lambdaP and lambdaQ take their content from
     * EncryptedStreamWriter, and lambdaH from PostMenuContent2. All the others use
     * PostActionContent items.
     */
    public static final D0.e_2 lambdaE = new D0.e_2(EncryptedStreamWriter.mainContentE, false, -1973655371);
    public static final D0.e_2 lambdaF = new D0.e_2(PostActionContent.hidePostItem, false, -146478722);
    public static final D0.e_2 lambdaG = new D0.e_2(PostActionContent.deletePostItem, false, -1803586979);
    /**
     * The letters only order the fields and say nothing about the content: lambdaH wraps a title
     * text while its neighbours wrap post action items.
     */
    public static final D0.e_2 lambdaH = new D0.e_2(PostMenuContent2.titleText, false, -1488097384);
    public static final D0.e_2 lambdaI = new D0.e_2(EncryptedStreamWriter.mainContentI, false, 311950926);
    public static final D0.e_2 lambdaJ = new D0.e_2(PostActionContent.postActionsItem, false, -420242676);
    public static final D0.e_2 lambdaK = new D0.e_2(EncryptedStreamWriter.mainContentK, false, -1027280276);
    public static final D0.e_2 lambdaL = new D0.e_2(EncryptedStreamWriter.mainContentL, false, -1829848085);
    public static final D0.e_2 lambdaM = new D0.e_2(EncryptedStreamWriter.mainContentM, false, 1775287721);
    public static final D0.e_2 lambdaN = new D0.e_2(PostActionContent.dialogItemFourteen, false, 1722631556);
    public static final D0.e_2 lambdaO = new D0.e_2(PostActionContent.dialogItemFifteen, false, 905347465);
    public static final D0.e_2 lambdaP = new D0.e_2(EncryptedStreamWriter.mainContentP, false, 28727796);
    public static final D0.e_2 lambdaQ = new D0.e_2(EncryptedStreamWriter.mainContentQ, false, 274535670);
    public static final D0.e_2 lambdaR = new D0.e_2(PostActionContent.hideCommentItem, false, -34204421);
    public static final D0.e_2 lambdaS = new D0.e_2(PostActionContent.dialogItemSeventeen, false, -1781261034);
    public static final D0.e_2 lambdaT = new D0.e_2(PostActionContent.deleteCommentItem, false, 1377891092);
    public static final D0.e_2 lambdaU = new D0.e_2(PostActionContent.commentOptionsItem, false, 2004302245);
    public static final D0.e_2 lambdaV = new D0.e_2(PostActionContent.hideCommentConfirmItem, false, 1487205576);
    public static final D0.e_2 lambdaW = new D0.e_2(PostActionContent.dialogItemTwenty, false, -482296147);
}
