/*
 * Builds twelve static D0.e_2 values. Five come from PostActionContent (indexes 5, 8, 9, 6 and 7:
 * the back arrow icon and four plain texts) and seven from the EncryptedStreamWriter options.
 * Field order does not follow index order: styleK and styleL take indexes 6 and 7 after the
 * EncryptedStreamWriter entries.
 */
package app.post.ui;

public abstract class PostMenuStyles {
    public static final D0.e_2 styleA = new D0.e_2(PostActionContent.dialogItemThree, false, 2000126443);
    public static final D0.e_2 styleB = new D0.e_2(PostActionContent.dialogItemSix, false, 1002183358);
    public static final D0.e_2 styleC = new D0.e_2(PostActionContent.dialogItemSeven, false, -291749273);
    public static final D0.e_2 styleD = new D0.e_2(EncryptedStreamWriter.optionOne, false, -814183844);
    public static final D0.e_2 styleE = new D0.e_2(EncryptedStreamWriter.optionTwo, false, -573106581);
    public static final D0.e_2 styleF = new D0.e_2(EncryptedStreamWriter.optionThree, false, -624911504);
    public static final D0.e_2 styleG = new D0.e_2(EncryptedStreamWriter.optionFour, false, 1103060533);
    public static final D0.e_2 styleH = new D0.e_2(EncryptedStreamWriter.optionFive, false, -721490727);
    public static final D0.e_2 styleI = new D0.e_2(EncryptedStreamWriter.optionSix, false, -1076742230);
    public static final D0.e_2 styleJ = new D0.e_2(EncryptedStreamWriter.optionZero, false, 1359817004);
    public static final D0.e_2 styleK = new D0.e_2(PostActionContent.dialogItemFour, false, -261795471);
    public static final D0.e_2 styleL = new D0.e_2(PostActionContent.dialogItemFive, false, 956484146);
}
