/*
 * Creates forty-two shared D0.e_2 values in one static block and publishes them as public static
 * final fields. Each one wraps a lambda from PageContentLambda, LeadershipContentLambda,
 * EventsScreenLambdas or ScreenLambdas, with the flag false and its own fixed int. The class is
 * abstract and holds no instance state, so it serves only as a table that other code reads. Its
 * values are set once, at class initialization, and never replaced.
 */
package app.management.ui;

public abstract class ScreenSingletons {
    /**
     * Fields A to Z come first, then Aa to Ap, 42 in all. Where the source is PageContentLambda or
     * LeadershipContentLambda, the source field carries the same letters, such as singletonB from
     * singletonBContent.
     */
    public static final D0.e_2 singletonA;
    public static final D0.e_2 singletonB;
    public static final D0.e_2 singletonC;
    public static final D0.e_2 singletonD;
    public static final D0.e_2 singletonE;
    public static final D0.e_2 singletonF;
    public static final D0.e_2 singletonG;
    public static final D0.e_2 singletonH;
    public static final D0.e_2 singletonI;
    public static final D0.e_2 singletonJ;
    public static final D0.e_2 singletonK;
    public static final D0.e_2 singletonL;
    public static final D0.e_2 singletonM;
    public static final D0.e_2 singletonN;
    public static final D0.e_2 singletonO;
    public static final D0.e_2 singletonP;
    public static final D0.e_2 singletonQ;
    public static final D0.e_2 singletonR;
    public static final D0.e_2 singletonS;
    public static final D0.e_2 singletonT;
    public static final D0.e_2 singletonU;
    public static final D0.e_2 singletonV;
    public static final D0.e_2 singletonW;
    public static final D0.e_2 singletonX;
    public static final D0.e_2 singletonY;
    public static final D0.e_2 singletonZ;
    public static final D0.e_2 singletonAa;
    public static final D0.e_2 singletonAb;
    public static final D0.e_2 singletonAc;
    public static final D0.e_2 singletonAd;
    public static final D0.e_2 singletonAe;
    public static final D0.e_2 singletonAf;
    public static final D0.e_2 singletonAg;
    public static final D0.e_2 singletonAh;
    public static final D0.e_2 singletonAi;
    public static final D0.e_2 singletonAj;
    public static final D0.e_2 singletonAk;
    public static final D0.e_2 singletonAl;
    public static final D0.e_2 singletonAm;
    public static final D0.e_2 singletonAn;
    public static final D0.e_2 singletonAo;
    public static final D0.e_2 singletonAp;

    static {
        // Assignments run in field order, and until this block assigns a field, a read of it sees
        // null. This matters if any referenced lambda class reads this class while it is being
        // initialized.
        singletonA = new D0.e_2(PageContentLambda.singletonAContent, false, -866969892);
        singletonB = new D0.e_2(LeadershipContentLambda.singletonBContent, false, -384783591);
        singletonC = new D0.e_2(LeadershipContentLambda.singletonCContent, false, 1468725915);
        singletonD = new D0.e_2(PageContentLambda.singletonDContent, false, -34982495);
        // Only E and G come from EventsScreenLambdas, through locals that just name the value.
        EventsScreenLambdas defaultTextLambda = EventsScreenLambdas.DefaultTextLambda;
        singletonE = new D0.e_2(defaultTextLambda, false, 893597545);

        singletonF = new D0.e_2(ScreenLambdas.LAMBDA_2, false, 503993417);
        EventsScreenLambdas noUpcomingEventsLambda = EventsScreenLambdas.NoUpcomingEventsLambda;
        singletonG = new D0.e_2(noUpcomingEventsLambda, false, 112509943);
        singletonH = new D0.e_2(ScreenLambdas.LAMBDA_3, false, -1832414573);
        singletonI = new D0.e_2(ScreenLambdas.LAMBDA_4, false, -331383344);
        // Up to Ab, LeadershipContentLambda supplies J to O, Q, R, T, U and W to Ab, with
        // PageContentLambda at P, S and V. Counting B and C, that makes eighteen Leadership
        // fields.
        singletonJ = new D0.e_2(LeadershipContentLambda.singletonJContent, false, -1834486851);
        singletonK = new D0.e_2(LeadershipContentLambda.singletonKContent, false, -1718522305);
        singletonL = new D0.e_2(LeadershipContentLambda.singletonLContent, false, 234241288);
        singletonM = new D0.e_2(LeadershipContentLambda.singletonMContent, false, 1333455217);
        singletonN = new D0.e_2(LeadershipContentLambda.singletonNContent, false, 1853815840);
        singletonO = new D0.e_2(LeadershipContentLambda.singletonOContent, false, 363543267);
        singletonP = new D0.e_2(PageContentLambda.singletonPContent, false, -659061691);
        singletonQ = new D0.e_2(LeadershipContentLambda.singletonQContent, false, -2095976403);
        singletonR = new D0.e_2(LeadershipContentLambda.singletonRContent, false, 1617345263);
        singletonS = new D0.e_2(PageContentLambda.singletonSContent, false, 540095040);
        singletonT = new D0.e_2(LeadershipContentLambda.singletonTContent, false, -1740051855);
        singletonU = new D0.e_2(LeadershipContentLambda.singletonUContent, false, 1797967471);
        singletonV = new D0.e_2(PageContentLambda.singletonVContent, false, -64565409);
        singletonW = new D0.e_2(LeadershipContentLambda.singletonWContent, false, 1497687853);
        singletonX = new D0.e_2(LeadershipContentLambda.singletonXContent, false, -378199823);
        singletonY = new D0.e_2(LeadershipContentLambda.singletonYContent, false, -1400337969);
        singletonZ = new D0.e_2(LeadershipContentLambda.singletonZContent, false, -862842324);
        singletonAa = new D0.e_2(LeadershipContentLambda.singletonAaContent, false, 843364401);
        singletonAb = new D0.e_2(LeadershipContentLambda.singletonAbContent, false, 1517946003);
        // From Ac on, only PageContentLambda and ScreenLambdas are used, which gives
        // PageContentLambda seventeen fields in all once A, D, P, S and V are counted.
        singletonAc = new D0.e_2(PageContentLambda.singletonAcContent, false, -297879890);
        singletonAd = new D0.e_2(PageContentLambda.singletonAdContent, false, 1776733541);
        singletonAe = new D0.e_2(PageContentLambda.singletonAeContent, false, 986953789);
        singletonAf = new D0.e_2(PageContentLambda.singletonAfContent, false, 216020518);
        singletonAg = new D0.e_2(PageContentLambda.singletonAgContent, false, -1749891001);

        singletonAh = new D0.e_2(ScreenLambdas.LAMBDA_0, false, -1508890781);
        singletonAi = new D0.e_2(PageContentLambda.singletonAiContent, false, 176007852);
        singletonAj = new D0.e_2(PageContentLambda.singletonAjContent, false, -1514348765);

        singletonAk = new D0.e_2(ScreenLambdas.LAMBDA_1, false, -278203658);
        singletonAl = new D0.e_2(PageContentLambda.singletonAlContent, false, 1636571323);
        singletonAm = new D0.e_2(PageContentLambda.singletonAmContent, false, -97789044);
        singletonAn = new D0.e_2(PageContentLambda.singletonAnContent, false, -474506173);
        singletonAo = new D0.e_2(PageContentLambda.singletonAoContent, false, -298177916);
        // Ap is the last assignment; once it completes, every field holds a non-null D0.e_2, since
        // each is set from a new expression.
        singletonAp = new D0.e_2(PageContentLambda.singletonApContent, false, -121849659);
    }
}
