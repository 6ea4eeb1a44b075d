/*
 * Holds seventeen static D0.e_2 fields, lambdaA to lambdaQ, each made once during class
 * initialization from a content lambda in EncryptedStreamWriter or PostMenuContent2, the flag
 * false and a distinct integer. PostLinkContent's variant 0 passes lambdaC to G2_2.k, so changing
 * what lambdaC wraps changes that call.
 */
package app.post.ui;

public abstract class ComposableSingletonsSub {
    public static final D0.e_2 lambdaA = new D0.e_2(EncryptedStreamWriter.subContentA, false, -571312720);
    public static final D0.e_2 lambdaB = new D0.e_2(EncryptedStreamWriter.subContentB, false, 598959444);
    /**
     * lambdaC is the field read by PostLinkContent in its variant 0 branch.
     */
    public static final D0.e_2 lambdaC = new D0.e_2(EncryptedStreamWriter.subContentC, false, -2034146252);
    public static final D0.e_2 lambdaD = new D0.e_2(EncryptedStreamWriter.subContentD, false, 1430167410);
    public static final D0.e_2 lambdaE = new D0.e_2(PostMenuContent2.deletePostTitle, false, -414279923);
    public static final D0.e_2 lambdaF = new D0.e_2(PostMenuContent2.deleteWarningText, false, -829606740);
    public static final D0.e_2 lambdaG = new D0.e_2(EncryptedStreamWriter.subContentG, false, 1327466707);
    public static final D0.e_2 lambdaH = new D0.e_2(EncryptedStreamWriter.subContentH, false, 496813073);
    public static final D0.e_2 lambdaI = new D0.e_2(PostMenuContent2.hidePostTitle, false, -1347634260);
    public static final D0.e_2 lambdaJ = new D0.e_2(PostMenuContent2.reasonField, false, 580394993);
    public static final D0.e_2 lambdaK = new D0.e_2(EncryptedStreamWriter.subContentK, false, 820504076);
    public static final D0.e_2 lambdaL = new D0.e_2(EncryptedStreamWriter.subContentL, false, -632389218);
    public static final D0.e_2 lambdaM = new D0.e_2(PostMenuContent2.postOptionsSheet, false, 31924956);
    /**
     * subContentN is the one subContent member taken from PostMenuContent2; subContentA to
     * subContentL all come from EncryptedStreamWriter.
     */
    public static final D0.e_2 lambdaN = new D0.e_2(PostMenuContent2.subContentN, false, -1693901612);
    public static final D0.e_2 lambdaO = new D0.e_2(PostMenuContent2.deleteAction, false, -734949543);
    public static final D0.e_2 lambdaP = new D0.e_2(PostMenuContent2.hidePostAction, false, -1641818672);
    public static final D0.e_2 lambdaQ = new D0.e_2(PostMenuContent2.cancelAction, false, -1647870398);
}
