/*
 * Builds twenty-one wrapper values once, when the class is first initialized, and publishes them
 * as static constants. Each wrapper combines a content object read from a static field of
 * FormLabelContent or SpacingToken with the flag false and an integer key that no other field in
 * this class shares. The class is abstract and has no instance members, so it only serves as a
 * holder for these constants.
 */
package app.finance.ui3;

public abstract class TabRoutes
{
    /**
     * All fields are final and are set only in the static block below, in numeric order from
     * lambda1 to lambda21. After that, each field refers to the same object for as long as the
     * class stays loaded.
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
    public static final D0.e_2 lambda20;
    public static final D0.e_2 lambda21;
    /**
     * Reading any field first runs this block. The block reads static fields of FormLabelContent
     * and SpacingToken, which initializes those classes before the wrappers are built if that has
     * not already happened.
     */
    static
    {
        // FormLabelContent supplies sixteen of the twenty-one fields: 1, 5 to 13 and 15 to 20.
        FormLabelContent a = FormLabelContent.tabLambda1;
        lambda1 = new D0.e_2(
                a,
                false,
                1681449507);

        // SpacingToken supplies the other five: fields 2, 3, 4, 14 and 21.
        SpacingToken b = SpacingToken.tabLambda2;
        lambda2 = new D0.e_2(
                b,
                false,
                1332910573);

        SpacingToken c = SpacingToken.tabLambda3;
        lambda3 = new D0.e_2(
                c,
                false,
                -428875356);

        SpacingToken d = SpacingToken.tabLambda4;
        lambda4 = new D0.e_2(
                d,
                false,
                -1515005496);

        // From here to field 13, every wrapper draws its content from FormLabelContent.
        FormLabelContent e = FormLabelContent.tabLambda5;
        lambda5 = new D0.e_2(
                e,
                false,
                -1030632405);

        FormLabelContent f = FormLabelContent.tabLambda6;
        lambda6 = new D0.e_2(
                f,
                false,
                849465109);

        FormLabelContent g = FormLabelContent.tabLambda7;
        lambda7 = new D0.e_2(
                g,
                false,
                -2070291252);

        FormLabelContent h = FormLabelContent.tabLambda8;
        lambda8 = new D0.e_2(
                h,
                false,
                -381827434);

        FormLabelContent i = FormLabelContent.tabLambda9;
        lambda9 = new D0.e_2(
                i,
                false,
                993383501);

        FormLabelContent j = FormLabelContent.tabLambda10;
        lambda10 = new D0.e_2(
                j,
                false,
                1260928398);

        FormLabelContent k = FormLabelContent.tabLambda11;
        lambda11 = new D0.e_2(
                k,
                false,
                1528473295);

        FormLabelContent l = FormLabelContent.tabLambda12;
        lambda12 = new D0.e_2(
                l,
                false,
                1400448705);

        FormLabelContent m = FormLabelContent.tabLambda13;
        lambda13 = new D0.e_2(
                m,
                false,
                1267247669);

        // Field 14 is the only SpacingToken entry between the runs of FormLabelContent entries.
        SpacingToken n = SpacingToken.tabLambda14;
        lambda14 = new D0.e_2(
                n,
                false,
                504864498);

        // Fields 15 to 20 again take their content from FormLabelContent.
        FormLabelContent o = FormLabelContent.tabLambda15;
        lambda15 = new D0.e_2(
                o,
                false,
                -1196402096);

        FormLabelContent p = FormLabelContent.tabLambda16;
        lambda16 = new D0.e_2(
                p,
                false,
                710696572);

        FormLabelContent q = FormLabelContent.tabLambda17;
        lambda17 = new D0.e_2(
                q,
                false,
                -1793559801);

        FormLabelContent r = FormLabelContent.tabLambda18;
        lambda18 = new D0.e_2(
                r,
                false,
                -930260721);

        FormLabelContent s = FormLabelContent.tabLambda19;
        lambda19 = new D0.e_2(
                s,
                false,
                178249926);

        FormLabelContent t = FormLabelContent.tabLambda20;
        lambda20 = new D0.e_2(
                t,
                false,
                820238580);

        // The last field returns to SpacingToken as its source. Each single-letter local only
        // carries one source object into the assignment that follows it.
        SpacingToken u = SpacingToken.tabLambda21;
        lambda21 = new D0.e_2(
                u,
                false,
                -213686375);

    }
}
