/*
 * Builds four static D0.e_2 values when the class loads. Each one wraps a PostActionContent entry
 * (indexes 0 to 3) together with false and a fixed number.
 */
package app.post.ui;

public abstract class ActionButtonStyles {
    public static final D0.e_2 primaryStyle = new D0.e_2(PostActionContent.cancelItem, false, -913377246);
    public static final D0.e_2 secondaryStyle = new D0.e_2(PostActionContent.dialogItemOne, false, -1041046423);
    public static final D0.e_2 tertiaryStyle = new D0.e_2(PostActionContent.dialogItemTwo, false, -731493283);
    public static final D0.e_2 destructiveStyle = new D0.e_2(PostActionContent.removeItem, false, -487766143);
}
