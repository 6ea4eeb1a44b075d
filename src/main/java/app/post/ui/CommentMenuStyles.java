/*
 * Builds five static D0.e_2 values from PostActionContent indexes 10 to 14: the "Post actions"
 * icon, then four text entries, of which the middle two (12 and 13) use the critical color.
 */
package app.post.ui;

public abstract class CommentMenuStyles {
    public static final D0.e_2 styleOne = new D0.e_2(PostActionContent.dialogItemEight, false, -1661821429);
    public static final D0.e_2 styleTwo = new D0.e_2(PostActionContent.dialogItemNine, false, -293004498);
    public static final D0.e_2 styleThree = new D0.e_2(PostActionContent.dialogItemTen, false, 1249620375);
    public static final D0.e_2 styleFour = new D0.e_2(PostActionContent.dialogItemEleven, false, -1482249866);
    public static final D0.e_2 styleFive = new D0.e_2(PostActionContent.dialogItemTwelve, false, 1788066661);
}
