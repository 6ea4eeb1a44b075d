/*
 * Wraps the close-icon "Close" entry, index 4, in one static D0.e_2 value.
 */
package app.post.ui;

public abstract class HideStyleHolder {
    public static final D0.e_2 hideStyle = new D0.e_2(PostActionContent.closeItem, false, 1792166264);
}
