/*
 * Holds six static D0.e_2 fields, each built once at class initialization from a content lambda in
 * EncryptedStreamWriter or PostMenuContent2, the flag false and a distinct integer constant.
 */
package app.post.ui;

public abstract class ComposableSingletonsExtra {
    public static final D0.e_2 lambdaA = new D0.e_2(EncryptedStreamWriter.extraContentA, false, 493638128);
    public static final D0.e_2 lambdaB = new D0.e_2(EncryptedStreamWriter.extraContentB, false, -1642245074);
    public static final D0.e_2 lambdaC = new D0.e_2(PostMenuContent2.confirmAction, false, -339333585);
    public static final D0.e_2 lambdaD = new D0.e_2(EncryptedStreamWriter.extraContentD, false, 1469317652);
    public static final D0.e_2 lambdaE = new D0.e_2(EncryptedStreamWriter.extraContentE, false, 1887206354);
    public static final D0.e_2 lambdaF = new D0.e_2(PostMenuContent2.reportAction, false, 1640721548);
}
