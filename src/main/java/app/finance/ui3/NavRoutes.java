/*
 * Builds nineteen wrapper values once, when the class is first initialized, and exposes them as
 * static constants for other code to read. Each wrapper combines a content object taken from a
 * static field of HouseholdCode, SpacingToken or FormLabelContent with the flag false and its own
 * integer key. No key repeats within this class. The class is abstract and has no instance
 * members, so it only holds these constants.
 */
package app.finance.ui3;

public abstract class NavRoutes
{
    /**
     * Every field is final and is set only in the static block below, so each one keeps a single
     * object for as long as the class stays loaded. The block assigns lambda1 through lambda19 in
     * numeric order.
     */
    public static final D0.e_2 lambda1;
    public static final D0.e_2 lambda2;
    public static final D0.e_2 lambda3;
    public static final D0.e_2 lambda4;
    public static final D0.e_2 lambda5;
    public static final D0.e_2 lambda6;
    public static final D0.e_2 lambda7;
    public static final D0.e_2 lambda8;
    public static final D0.e_2 lambda9;
    public static final D0.e_2 lambda10;
    public static final D0.e_2 lambda11;
    public static final D0.e_2 lambda12;
    public static final D0.e_2 lambda13;
    public static final D0.e_2 lambda14;
    public static final D0.e_2 lambda15;
    public static final D0.e_2 lambda16;
    public static final D0.e_2 lambda17;
    public static final D0.e_2 lambda18;
    public static final D0.e_2 lambda19;
    /**
     * The first read of any field here runs this block. That block in turn reads static fields of
     * HouseholdCode, SpacingToken and FormLabelContent, which initializes those classes first if
     * they have not been initialized yet.
     */
    static
    {
        // HouseholdCode supplies the content for thirteen of the nineteen fields: 1, 2, 5 to 7, 10
        // to 12 and 14 to 18.
        HouseholdCode a = HouseholdCode.navLambda1;
        lambda1 = new D0.e_2(
                a,
                false,
                1430400847);

        // Each single-letter local holds one source object just long enough for the assignment
        // that follows it. The letters run in assignment order.
        HouseholdCode b = HouseholdCode.navLambda2;
        lambda2 = new D0.e_2(
                b,
                false,
                -433815984);

        // SpacingToken supplies the content for fields 3, 4, 13 and 19.
        SpacingToken c = SpacingToken.navLambda3;
        lambda3 = new D0.e_2(
                c,
                false,
                -837473357);

        SpacingToken d = SpacingToken.navLambda4;
        lambda4 = new D0.e_2(
                d,
                false,
                544667829);

        HouseholdCode e = HouseholdCode.navLambda5;
        lambda5 = new D0.e_2(
                e,
                false,
                720643514);

        HouseholdCode f = HouseholdCode.navLambda6;
        lambda6 = new D0.e_2(
                f,
                false,
                -735769541);

        HouseholdCode g = HouseholdCode.navLambda7;
        lambda7 = new D0.e_2(
                g,
                false,
                1540837062);

        // FormLabelContent supplies only fields 8 and 9 in this class.
        FormLabelContent h = FormLabelContent.navLambda8;
        lambda8 = new D0.e_2(
                h,
                false,
                1034487669);

        FormLabelContent i = FormLabelContent.navLambda9;
        lambda9 = new D0.e_2(
                i,
                false,
                716353694);

        HouseholdCode j = HouseholdCode.navLambda10;
        lambda10 = new D0.e_2(
                j,
                false,
                420310909);

        HouseholdCode k = HouseholdCode.navLambda11;
        lambda11 = new D0.e_2(
                k,
                false,
                124268124);

        HouseholdCode l = HouseholdCode.navLambda12;
        lambda12 = new D0.e_2(
                l,
                false,
                -171774661);

        SpacingToken m = SpacingToken.navLambda13;
        lambda13 = new D0.e_2(
                m,
                false,
                -573559849);

        HouseholdCode n = HouseholdCode.navLambda14;
        lambda14 = new D0.e_2(
                n,
                false,
                -1773216711);

        HouseholdCode o = HouseholdCode.navLambda15;
        lambda15 = new D0.e_2(
                o,
                false,
                1189730914);

        HouseholdCode p = HouseholdCode.navLambda16;
        lambda16 = new D0.e_2(
                p,
                false,
                -2112768678);

        HouseholdCode q = HouseholdCode.navLambda17;
        lambda17 = new D0.e_2(
                q,
                false,
                -2108676989);

        HouseholdCode r = HouseholdCode.navLambda18;
        lambda18 = new D0.e_2(
                r,
                false,
                613102101);

        SpacingToken s = SpacingToken.navLambda19;
        lambda19 = new D0.e_2(
                s,
                false,
                1951893202);
    }
}
