/*
 * Holds three D0.e_2 values built once at class load, each pairing a content lambda with a fixed
 * integer key.
 */
package app.church.screens;

public abstract class HomeEditLambdas {
    public static final D0.e_2 backItem = new D0.e_2(HomeEditContent.back, false, 707268280);
    public static final D0.e_2 askAdminItem = new D0.e_2(HomeEditContent.askChurchAdmin, false, -56382756);
    public static final D0.e_2 sectionItem = new D0.e_2(ButtonLabelContent.section, false, -2010893153);
}
