/*
 * Creates fifty-two static D0.e_2 objects in one static initializer. Each pairs a constant from
 * ScreenLambdas, ResultData, ClaimsActionLambdas, FinanceScreens2 or ActionButtonContent with
 * false and an integer literal. All fields are final, so their values are fixed once class
 * initialization finishes, and the first access to any one of them runs the whole block. The class
 * is abstract and is never instantiated; it only holds these values.
 */
package app.finance.ui3;

// Composable lambda singletons, each registered under its compose group key.
public abstract class ScreenFieldDefinitions {
    /**
     * Declared first but assigned near the end of the static block, right after
     * screenDefinition43. Declaration order does not matter here; what matters is that each final
     * field gets exactly one assignment in the block.
     */
    public static final D0.e_2 screenDefinition44;
    /**
     * Each field name ends in a number from 01 to 52. ResultData constants carry the same number,
     * so SCREEN_02 fills screenDefinition02.
     */
    public static final D0.e_2 screenDefinition01;
    public static final D0.e_2 screenDefinition02;
    public static final D0.e_2 screenDefinition03;
    public static final D0.e_2 screenDefinition04;
    public static final D0.e_2 screenDefinition05;
    public static final D0.e_2 screenDefinition06;
    public static final D0.e_2 screenDefinition07;
    public static final D0.e_2 screenDefinition08;
    public static final D0.e_2 screenDefinition09;
    public static final D0.e_2 screenDefinition10;
    public static final D0.e_2 screenDefinition11;
    public static final D0.e_2 screenDefinition12;
    public static final D0.e_2 screenDefinition13;
    public static final D0.e_2 screenDefinition14;
    public static final D0.e_2 screenDefinition15;
    public static final D0.e_2 screenDefinition16;
    public static final D0.e_2 screenDefinition17;
    public static final D0.e_2 screenDefinition18;
    public static final D0.e_2 screenDefinition19;
    public static final D0.e_2 screenDefinition20;
    public static final D0.e_2 screenDefinition21;
    public static final D0.e_2 screenDefinition22;
    public static final D0.e_2 screenDefinition23;
    public static final D0.e_2 screenDefinition24;
    public static final D0.e_2 screenDefinition25;
    public static final D0.e_2 screenDefinition26;
    public static final D0.e_2 screenDefinition27;
    public static final D0.e_2 screenDefinition28;
    public static final D0.e_2 screenDefinition29;
    public static final D0.e_2 screenDefinition30;
    public static final D0.e_2 screenDefinition31;
    public static final D0.e_2 screenDefinition32;
    public static final D0.e_2 screenDefinition33;
    public static final D0.e_2 screenDefinition34;
    public static final D0.e_2 screenDefinition35;
    public static final D0.e_2 screenDefinition36;
    public static final D0.e_2 screenDefinition37;
    public static final D0.e_2 screenDefinition38;
    public static final D0.e_2 screenDefinition39;
    public static final D0.e_2 screenDefinition40;
    public static final D0.e_2 screenDefinition41;
    public static final D0.e_2 screenDefinition42;
    public static final D0.e_2 screenDefinition43;
    /**
     * The declarations jump from 43 to 45 here because screenDefinition44 is declared at the top;
     * every number from 01 to 52 is still present.
     */
    public static final D0.e_2 screenDefinition45;
    public static final D0.e_2 screenDefinition46;
    public static final D0.e_2 screenDefinition47;
    public static final D0.e_2 screenDefinition48;
    public static final D0.e_2 screenDefinition49;
    public static final D0.e_2 screenDefinition50;
    public static final D0.e_2 screenDefinition51;
    public static final D0.e_2 screenDefinition52;

    static {
        // Fields are assigned in numeric order, 01 to 52, starting with BackButtonFour for field
        // 01. Each enum constant goes into a local that is read once on the next line, and the
        // first read of a constant initializes its enum class.
        ScreenLambdas screenLambdas = ScreenLambdas.BackButtonFour;
        // Every call here passes false as the second argument; only the wrapped constant and the
        // integer literal change from field to field.
        screenDefinition01 = new D0.e_2(screenLambdas, false, -4151038);
        // ResultData fills most of the fields, thirty in all: every field not listed with another
        // source takes the SCREEN constant of the same number.
        ResultData resultData = ResultData.SCREEN_02;
        screenDefinition02 = new D0.e_2(resultData, false, 410126766);
        // ScreenLambdas help texts are not assigned in letter order: HelpTextE fills field 03, A
        // fills 10, B fills 17, C fills 19, D fills 21 and F fills 33, and G to J fill fields 40
        // to 43.
        ScreenLambdas screenLambdas2 = ScreenLambdas.HelpTextE;
        screenDefinition03 = new D0.e_2(screenLambdas2, false, -1472799883);
        ResultData resultData2 = ResultData.SCREEN_04;
        screenDefinition04 = new D0.e_2(resultData2, false, -282688151);
        ResultData resultData3 = ResultData.SCREEN_05;
        screenDefinition05 = new D0.e_2(resultData3, false, -2104877856);
        ResultData resultData4 = ResultData.SCREEN_06;
        screenDefinition06 = new D0.e_2(resultData4, false, 1632105377);
        ResultData resultData5 = ResultData.SCREEN_07;
        screenDefinition07 = new D0.e_2(resultData5, false, 112749577);
        // Field 08 is the only use of ClaimsActionLambdas, with TextButtonResourceA.
        ClaimsActionLambdas claimsActionLambdas = ClaimsActionLambdas.TextButtonResourceA;
        screenDefinition08 = new D0.e_2(claimsActionLambdas, false, -488827970);
        // FinanceScreens2 appears here at field 09 with ClaimsDetailLabel, and again at fields 45
        // to 49 and at field 52.
        FinanceScreens2 financeScreens2 = FinanceScreens2.ClaimsDetailLabel;
        screenDefinition09 = new D0.e_2(financeScreens2, false, 1262207046);
        ScreenLambdas screenLambdas3 = ScreenLambdas.HelpTextA;
        screenDefinition10 = new D0.e_2(screenLambdas3, false, 1985417333);
        // Fields 11 and 12 are the only ones backed by ActionButtonContent, taking
        // outlinedIconButton and then textButtonResource690192.
        ActionButtonContent actionButtonContent = ActionButtonContent.outlinedIconButton;
        screenDefinition11 = new D0.e_2(actionButtonContent, false, 88004502);
        ActionButtonContent actionButtonContent2 = ActionButtonContent.textButtonResource690192;
        screenDefinition12 = new D0.e_2(actionButtonContent2, false, -982510997);
        ResultData resultData6 = ResultData.SCREEN_13;
        screenDefinition13 = new D0.e_2(resultData6, false, -100502017);
        ResultData resultData7 = ResultData.SCREEN_14;
        screenDefinition14 = new D0.e_2(resultData7, false, -1428232863);
        ResultData resultData8 = ResultData.SCREEN_15;
        screenDefinition15 = new D0.e_2(resultData8, false, -1523403653);
        ResultData resultData9 = ResultData.SCREEN_16;
        screenDefinition16 = new D0.e_2(resultData9, false, 75745405);
        ScreenLambdas screenLambdas4 = ScreenLambdas.HelpTextB;
        screenDefinition17 = new D0.e_2(screenLambdas4, false, -1538559741);
        ResultData resultData10 = ResultData.SCREEN_18;
        screenDefinition18 = new D0.e_2(resultData10, false, -1655727398);
        ScreenLambdas screenLambdas5 = ScreenLambdas.HelpTextC;
        screenDefinition19 = new D0.e_2(screenLambdas5, false, -1670883486);
        ResultData resultData11 = ResultData.SCREEN_20;
        screenDefinition20 = new D0.e_2(resultData11, false, 419241842);
        ScreenLambdas screenLambdas6 = ScreenLambdas.HelpTextD;
        screenDefinition21 = new D0.e_2(screenLambdas6, false, 440911037);
        ResultData resultData12 = ResultData.SCREEN_22;
        screenDefinition22 = new D0.e_2(resultData12, false, 872083395);
        ResultData resultData13 = ResultData.SCREEN_23;
        screenDefinition23 = new D0.e_2(resultData13, false, -1156765370);
        ResultData resultData14 = ResultData.SCREEN_24;
        screenDefinition24 = new D0.e_2(resultData14, false, 1694401025);
        ResultData resultData15 = ResultData.SCREEN_25;
        screenDefinition25 = new D0.e_2(resultData15, false, -742496332);
        ResultData resultData16 = ResultData.SCREEN_26;
        screenDefinition26 = new D0.e_2(resultData16, false, -963793439);
        ResultData resultData17 = ResultData.SCREEN_27;
        screenDefinition27 = new D0.e_2(resultData17, false, -1527165950);
        ResultData resultData18 = ResultData.SCREEN_28;
        screenDefinition28 = new D0.e_2(resultData18, false, -1499707489);
        ResultData resultData19 = ResultData.SCREEN_29;
        screenDefinition29 = new D0.e_2(resultData19, false, -2063080000);
        ResultData resultData20 = ResultData.SCREEN_30;
        screenDefinition30 = new D0.e_2(resultData20, false, -879364004);
        ResultData resultData21 = ResultData.SCREEN_31;
        screenDefinition31 = new D0.e_2(resultData21, false, 847883208);
        ResultData resultData22 = ResultData.SCREEN_32;
        screenDefinition32 = new D0.e_2(resultData22, false, 2034860550);
        // HelpTextF at field 33 sits between two runs of ResultData constants: SCREEN_22 to
        // SCREEN_32 come before it and SCREEN_34 to SCREEN_39 after.
        ScreenLambdas screenLambdas7 = ScreenLambdas.HelpTextF;
        screenDefinition33 = new D0.e_2(screenLambdas7, false, 1329113152);
        ResultData resultData23 = ResultData.SCREEN_34;
        screenDefinition34 = new D0.e_2(resultData23, false, -1144436613);
        ResultData resultData24 = ResultData.SCREEN_35;
        screenDefinition35 = new D0.e_2(resultData24, false, -1668194190);
        ResultData resultData25 = ResultData.SCREEN_36;
        screenDefinition36 = new D0.e_2(resultData25, false, 1820448809);
        ResultData resultData26 = ResultData.SCREEN_37;
        screenDefinition37 = new D0.e_2(resultData26, false, -557143062);
        ResultData resultData27 = ResultData.SCREEN_38;
        screenDefinition38 = new D0.e_2(resultData27, false, 1360232363);
        ResultData resultData28 = ResultData.SCREEN_39;
        screenDefinition39 = new D0.e_2(resultData28, false, -1017359508);
        ScreenLambdas screenLambdas8 = ScreenLambdas.HelpTextG;
        screenDefinition40 = new D0.e_2(screenLambdas8, false, -2141586115);
        ScreenLambdas screenLambdas9 = ScreenLambdas.HelpTextH;
        screenDefinition41 = new D0.e_2(screenLambdas9, false, 270447590);
        ScreenLambdas screenLambdas10 = ScreenLambdas.HelpTextI;
        screenDefinition42 = new D0.e_2(screenLambdas10, false, -163516091);
        ScreenLambdas screenLambdas11 = ScreenLambdas.HelpTextJ;
        screenDefinition43 = new D0.e_2(screenLambdas11, false, -597479772);
        // FallbackText fills screenDefinition44, the field declared first in the class; of the
        // ScreenLambdas constants used here, it is the only one not named HelpText or BackButton.
        ScreenLambdas screenLambdas12 = ScreenLambdas.FallbackText;
        screenDefinition44 = new D0.e_2(screenLambdas12, false, 1525175362);
        // Fields 45 to 49 all take FinanceScreens2 labels, in this order: ClaimsTitleLabel,
        // ClaimsSubtitleLabel, ClaimsHeaderLabel, Screen48Label and ClaimsEmptyLabel.
        FinanceScreens2 financeScreens22 = FinanceScreens2.ClaimsTitleLabel;
        screenDefinition45 = new D0.e_2(financeScreens22, false, -1031443453);
        FinanceScreens2 financeScreens23 = FinanceScreens2.ClaimsSubtitleLabel;
        screenDefinition46 = new D0.e_2(financeScreens23, false, -1465407134);
        FinanceScreens2 financeScreens24 = FinanceScreens2.ClaimsHeaderLabel;
        screenDefinition47 = new D0.e_2(financeScreens24, false, -1899370815);
        FinanceScreens2 financeScreens25 = FinanceScreens2.Screen48Label;
        screenDefinition48 = new D0.e_2(financeScreens25, false, 1961632800);
        FinanceScreens2 financeScreens26 = FinanceScreens2.ClaimsEmptyLabel;
        screenDefinition49 = new D0.e_2(financeScreens26, false, 1527669119);
        // SCREEN_50 and SCREEN_51 are the last uses of ResultData, and they match their field
        // numbers as the other ResultData constants do.
        ResultData resultData29 = ResultData.SCREEN_50;
        screenDefinition50 = new D0.e_2(resultData29, false, -1700872637);
        ResultData resultData30 = ResultData.SCREEN_51;
        screenDefinition51 = new D0.e_2(resultData30, false, -10461567);
        // The last field, 52, wraps WeightedRowLayout, the one FinanceScreens2 constant here whose
        // name does not end in Label.
        FinanceScreens2 financeScreens27 = FinanceScreens2.WeightedRowLayout;
        screenDefinition52 = new D0.e_2(financeScreens27, false, 190048521);
    }
}
