/*
 * Holds shared static D0.e_2 instances, each wrapping a value from ActionButtons or ScreenContent
 * together with false and a fixed int. The abstract class has only static members, so these fields
 * are read by reference and never through an instance.
 */
package ministry.ui;

public abstract class ButtonStyles {
    public static final D0.e_2 defaultButtonStyle = new D0.e_2(ActionButtons.ResourceTextButtonOne, false, 16076827);
    public static final D0.e_2 primaryButtonStyle = new D0.e_2(ActionButtons.ResourceButtonOne, false, 515042338);

    public static final D0.e_2 bodyTextStyle = new D0.e_2(ScreenContent.volunteersScreen, false, -11265568);

    public static final D0.e_2 captionTextStyle = new D0.e_2(ActionButtons.ResourceTextButtonThree, false, -783731706);

    // Created during class initialization but never stored
    static {
        new D0.e_2(ScreenContent.emptyContent, false, -940851049);
    }

    /**
     * Static initialization runs in textual order, so the fields below the static block are
     * assigned only after that unstored instance has been created. The first read of an
     * ActionButtons or ScreenContent field initializes that class first.
     */
    public static final D0.e_2 labelTextStyle = new D0.e_2(ActionButtons.SpacerItemOne, false, 951887721);

    public static final D0.e_2 headlineTextStyle = new D0.e_2(ActionButtons.ListItemOne, false, 2050225343);

    public static final D0.e_2 subtitleTextStyle = new D0.e_2(ActionButtons.ListItemTwo, false, -1758266596);

    public static final D0.e_2 linkTextStyle = new D0.e_2(ActionButtons.ResourceTextButtonTwo, false, -246260660);

    public static final D0.e_2 errorTextStyle = new D0.e_2(ActionButtons.ResourceButtonTwo, false, -693157496);
    public static final D0.e_2 titleTextStyle = new D0.e_2(ScreenContent.rotaLabel, false, 911391615);
}
