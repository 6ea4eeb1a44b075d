/*
 * Holds forty-seven shared wrappers around composable content from SessionComposables,
 * BankReviewLineClickHandler and PrayerSink. Each is created once in the static initializer with
 * false and an integer key, so every read of a field yields the same instance. Field numbers
 * follow neither the source class nor the content index, so the mapping has to be read line by
 * line. Together with ComposeLambdas, ThemeLambdas, RowLambdas, IconLambdas and DialogLambdas,
 * these fields wrap each of SessionComposables.content1 to content25,
 * BankReviewLineClickHandler.content1 to content30 and PrayerSink.content1 to content24 exactly
 * once.
 */
package app.attendance;

public abstract class ScreenLambdas {
    public static final D0.e_2 screenLambda1;
    public static final D0.e_2 screenLambda2;
    public static final D0.e_2 screenLambda3;
    public static final D0.e_2 screenLambda4;
    public static final D0.e_2 screenLambda5;
    public static final D0.e_2 screenLambda6;
    public static final D0.e_2 screenLambda7;
    public static final D0.e_2 screenLambda8;
    public static final D0.e_2 screenLambda9;
    public static final D0.e_2 screenLambda10;
    public static final D0.e_2 screenLambda11;
    public static final D0.e_2 screenLambda12;
    public static final D0.e_2 screenLambda13;
    public static final D0.e_2 screenLambda14;
    public static final D0.e_2 screenLambda15;
    public static final D0.e_2 screenLambda16;
    public static final D0.e_2 screenLambda17;
    public static final D0.e_2 screenLambda18;
    public static final D0.e_2 screenLambda19;
    public static final D0.e_2 screenLambda20;
    public static final D0.e_2 screenLambda21;
    public static final D0.e_2 screenLambda22;
    public static final D0.e_2 screenLambda23;
    public static final D0.e_2 screenLambda24;
    public static final D0.e_2 screenLambda25;
    public static final D0.e_2 screenLambda26;
    public static final D0.e_2 screenLambda27;
    public static final D0.e_2 screenLambda28;
    public static final D0.e_2 screenLambda29;
    public static final D0.e_2 screenLambda30;
    public static final D0.e_2 screenLambda31;
    public static final D0.e_2 screenLambda32;
    public static final D0.e_2 screenLambda33;
    public static final D0.e_2 screenLambda34;
    public static final D0.e_2 screenLambda35;
    public static final D0.e_2 screenLambda36;
    public static final D0.e_2 screenLambda37;
    public static final D0.e_2 screenLambda38;
    public static final D0.e_2 screenLambda39;
    public static final D0.e_2 screenLambda40;
    public static final D0.e_2 screenLambda41;
    public static final D0.e_2 screenLambda42;
    public static final D0.e_2 screenLambda43;
    public static final D0.e_2 screenLambda44;
    public static final D0.e_2 screenLambda45;
    public static final D0.e_2 screenLambda46;
    public static final D0.e_2 screenLambda47;

    static {
        // SessionComposables content9 through content22 all appear here in scattered order:
        // screenLambda1 takes content9, screenLambda3 takes content13, and screenLambda6 to
        // screenLambda8 take content20 to content22.
        screenLambda1 = new D0.e_2(SessionComposables.content9, false, 1302455018);
        // screenLambda2 takes BankReviewLineClickHandler.content17, which in index order falls
        // between screenLambda19 (content16) and screenLambda20 (content18).
        screenLambda2 = new D0.e_2(BankReviewLineClickHandler.content17, false, 29725443);
        screenLambda3 = new D0.e_2(SessionComposables.content13, false, 1814332501);
        // PrayerSink content1 to content9 are all used here: content1 in screenLambda4, content8
        // and content9 in screenLambda5 and screenLambda9, and content2 to content7 near the end.
        screenLambda4 = new D0.e_2(PrayerSink.content1, false, 543115586);
        screenLambda5 = new D0.e_2(PrayerSink.content8, false, 1697507012);
        screenLambda6 = new D0.e_2(SessionComposables.content20, false, -3823188);
        screenLambda7 = new D0.e_2(SessionComposables.content21, false, 227845323);
        screenLambda8 = new D0.e_2(SessionComposables.content22, false, 459513834);
        screenLambda9 = new D0.e_2(PrayerSink.content9, false, -1384957734);
        // screenLambda10 to screenLambda19 take BankReviewLineClickHandler.content7 to content16
        // in step, each content index three below the field number.
        screenLambda10 = new D0.e_2(BankReviewLineClickHandler.content7, false, 1015212973);
        screenLambda11 = new D0.e_2(BankReviewLineClickHandler.content8, false, 878814614);
        screenLambda12 = new D0.e_2(BankReviewLineClickHandler.content9, false, -379772956);
        screenLambda13 = new D0.e_2(BankReviewLineClickHandler.content10, false, 911922056);
        screenLambda14 = new D0.e_2(BankReviewLineClickHandler.content11, false, 1518426928);
        screenLambda15 = new D0.e_2(BankReviewLineClickHandler.content12, false, 1056962009);
        screenLambda16 = new D0.e_2(BankReviewLineClickHandler.content13, false, 1813283067);
        screenLambda17 = new D0.e_2(BankReviewLineClickHandler.content14, false, 1530734654);
        screenLambda18 = new D0.e_2(BankReviewLineClickHandler.content15, false, 436591767);
        screenLambda19 = new D0.e_2(BankReviewLineClickHandler.content16, false, 982984408);
        // Because content17 went to screenLambda2, the offset drops to two here: screenLambda20 to
        // screenLambda23 take content18 to content21.
        screenLambda20 = new D0.e_2(BankReviewLineClickHandler.content18, false, 719271124);
        screenLambda21 = new D0.e_2(BankReviewLineClickHandler.content19, false, 1200778205);
        screenLambda22 = new D0.e_2(BankReviewLineClickHandler.content20, false, -901537113);
        screenLambda23 = new D0.e_2(BankReviewLineClickHandler.content21, false, -429197467);
        // screenLambda24, 25 and 28 take SessionComposables content10 to content12, interleaved
        // with BankReviewLineClickHandler content22 and content23 in screenLambda26 and
        // screenLambda27.
        screenLambda24 = new D0.e_2(SessionComposables.content10, false, -1681158464);
        screenLambda25 = new D0.e_2(SessionComposables.content11, false, -1444988641);
        screenLambda26 = new D0.e_2(BankReviewLineClickHandler.content22, false, -401777777);
        screenLambda27 = new D0.e_2(BankReviewLineClickHandler.content23, false, 1548485220);
        screenLambda28 = new D0.e_2(SessionComposables.content12, false, -1495398034);
        screenLambda29 = new D0.e_2(BankReviewLineClickHandler.content24, false, -236993856);
        // screenLambda30 takes SessionComposables.content14 between two BankReviewLineClickHandler
        // fields, after which screenLambda31 to screenLambda36 take content25 to content30 in
        // step.
        screenLambda30 = new D0.e_2(SessionComposables.content14, false, 1460550809);
        screenLambda31 = new D0.e_2(BankReviewLineClickHandler.content25, false, 437635613);
        screenLambda32 = new D0.e_2(BankReviewLineClickHandler.content26, false, -1055155593);
        screenLambda33 = new D0.e_2(BankReviewLineClickHandler.content27, false, -283838798);
        screenLambda34 = new D0.e_2(BankReviewLineClickHandler.content28, false, -982133926);
        screenLambda35 = new D0.e_2(BankReviewLineClickHandler.content29, false, -1429570511);
        screenLambda36 = new D0.e_2(BankReviewLineClickHandler.content30, false, -780977741);
        // From screenLambda37 to the end, only SessionComposables content15 to content19 and
        // PrayerSink content2 to content7 appear, alternating in short runs.
        screenLambda37 = new D0.e_2(SessionComposables.content15, false, -1797726216);
        screenLambda38 = new D0.e_2(SessionComposables.content16, false, 674053817);
        screenLambda39 = new D0.e_2(PrayerSink.content2, false, -76930311);
        screenLambda40 = new D0.e_2(SessionComposables.content17, false, -70189176);
        screenLambda41 = new D0.e_2(SessionComposables.content18, false, 1220083057);
        screenLambda42 = new D0.e_2(PrayerSink.content3, false, 112765960);
        screenLambda43 = new D0.e_2(PrayerSink.content4, false, -1448437291);
        screenLambda44 = new D0.e_2(PrayerSink.content5, false, -377344995);
        screenLambda45 = new D0.e_2(PrayerSink.content6, false, 1843910639);
        screenLambda46 = new D0.e_2(PrayerSink.content7, false, -86591187);
        screenLambda47 = new D0.e_2(SessionComposables.content19, false, -2048134185);
    }
}
