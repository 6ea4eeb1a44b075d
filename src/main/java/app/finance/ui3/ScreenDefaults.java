/*
 * Holds one D0.e_2, created once when the class loads, wrapping ScreenComposableBodies.defaultBody
 * with false and a fixed integer.
 */
package app.finance.ui3;

public abstract class ScreenDefaults {
    public static final D0.e_2 content;

    static {
        ScreenComposableBodies defaultBody = ScreenComposableBodies.defaultBody;
        content = new D0.e_2(defaultBody, false, -1907197152);
    }
}
