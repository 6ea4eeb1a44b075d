/*
 * Builds thirty static D0.e_2 objects once, at class initialization. Each wraps one constant from
 * ChurchAssetLogFileCompanion, LabelContentLambda or ButtonLabelLambda, together with false and an
 * integer literal. The fields are final, so their values never change after the static block
 * finishes. The class is abstract and is never instantiated; it only holds these shared values.
 */
package app.finance.ui3;

// Composable lambda singletons, each registered under its compose group key.
public abstract class FinanceFieldDefinitions {
    /**
     * All thirty fields are final, so each must be assigned exactly once in the static block below
     * or the class does not compile; a new field needs its own assignment there.
     */
    public static final D0.e_2 fieldDefinition01;
    public static final D0.e_2 fieldDefinition02;
    public static final D0.e_2 fieldDefinition03;
    public static final D0.e_2 fieldDefinition04;
    public static final D0.e_2 fieldDefinition05;
    public static final D0.e_2 fieldDefinition06;
    public static final D0.e_2 fieldDefinition07;
    public static final D0.e_2 fieldDefinition08;
    public static final D0.e_2 fieldDefinition09;
    public static final D0.e_2 fieldDefinition10;
    public static final D0.e_2 fieldDefinition11;
    public static final D0.e_2 fieldDefinition12;
    public static final D0.e_2 fieldDefinition13;
    public static final D0.e_2 fieldDefinition14;
    public static final D0.e_2 fieldDefinition15;
    public static final D0.e_2 fieldDefinition16;
    public static final D0.e_2 fieldDefinition17;
    public static final D0.e_2 fieldDefinition18;
    public static final D0.e_2 fieldDefinition19;
    public static final D0.e_2 fieldDefinition20;
    public static final D0.e_2 fieldDefinition21;
    public static final D0.e_2 fieldDefinition22;
    public static final D0.e_2 fieldDefinition23;
    public static final D0.e_2 fieldDefinition24;
    public static final D0.e_2 fieldDefinition25;
    public static final D0.e_2 fieldDefinition26;
    public static final D0.e_2 fieldDefinition27;
    public static final D0.e_2 fieldDefinition28;
    public static final D0.e_2 fieldDefinition29;
    public static final D0.e_2 fieldDefinition30;

    static {
        // Assignments run top to bottom, and reading each enum constant initializes its enum class
        // the first time. So the first access to any field here runs the whole block and touches
        // all three enum types.
        ChurchAssetLogFileCompanion churchAssetLogFileCompanion = ChurchAssetLogFileCompanion.FIELD_01;
        // Every call passes false as the second argument. The third argument is an integer literal
        // that differs in each of the thirty calls; only it and the wrapped constant vary from
        // field to field.
        fieldDefinition01 = new D0.e_2(churchAssetLogFileCompanion, false, 315800818);
        // Label fields come from LabelContentLambda: fields 2 to 9 take ConfirmLabel through
        // CloseLabel in the order written, and fields 18, 19 and 21 take SaveLabel, CancelLabel
        // and Field21Label.
        LabelContentLambda labelContentLambda = LabelContentLambda.ConfirmLabel;
        fieldDefinition02 = new D0.e_2(labelContentLambda, false, -885909838);
        LabelContentLambda labelContentLambda2 = LabelContentLambda.EditLabel;
        fieldDefinition03 = new D0.e_2(labelContentLambda2, false, -276296421);
        LabelContentLambda labelContentLambda3 = LabelContentLambda.ReturnLabel;
        fieldDefinition04 = new D0.e_2(labelContentLambda3, false, 1239003332);
        LabelContentLambda labelContentLambda4 = LabelContentLambda.SubmitLabel;
        fieldDefinition05 = new D0.e_2(labelContentLambda4, false, -538493779);
        LabelContentLambda labelContentLambda5 = LabelContentLambda.ResetLabel;
        fieldDefinition06 = new D0.e_2(labelContentLambda5, false, -1639004864);
        LabelContentLambda labelContentLambda6 = LabelContentLambda.BackLabel;
        fieldDefinition07 = new D0.e_2(labelContentLambda6, false, -881377588);
        LabelContentLambda labelContentLambda7 = LabelContentLambda.NextLabel;
        fieldDefinition08 = new D0.e_2(labelContentLambda7, false, -1981888673);
        LabelContentLambda labelContentLambda8 = LabelContentLambda.CloseLabel;
        fieldDefinition09 = new D0.e_2(labelContentLambda8, false, -1224261397);
        // ChurchAssetLogFileCompanion constants carry the number of the field they fill: FIELD_01,
        // FIELD_10, FIELD_11, FIELD_12 and FIELD_15 go to the fieldDefinition of the same number.
        ChurchAssetLogFileCompanion churchAssetLogFileCompanion2 = ChurchAssetLogFileCompanion.FIELD_10;
        fieldDefinition10 = new D0.e_2(churchAssetLogFileCompanion2, false, -1567145206);
        ChurchAssetLogFileCompanion churchAssetLogFileCompanion3 = ChurchAssetLogFileCompanion.FIELD_11;
        fieldDefinition11 = new D0.e_2(churchAssetLogFileCompanion3, false, -1910029015);
        ChurchAssetLogFileCompanion churchAssetLogFileCompanion4 = ChurchAssetLogFileCompanion.FIELD_12;
        fieldDefinition12 = new D0.e_2(churchAssetLogFileCompanion4, false, 2042054472);
        // ButtonLabelLambda constants are used in order from VARIANT_0 to VARIANT_13, but they
        // skip field numbers, so the suffix does not match the field: VARIANT_0 fills field 13,
        // VARIANT_4 fills field 20 and VARIANT_13 fills field 30.
        ButtonLabelLambda buttonLabelLambda = ButtonLabelLambda.VARIANT_0;
        fieldDefinition13 = new D0.e_2(buttonLabelLambda, false, 2092811002);
        ButtonLabelLambda buttonLabelLambda2 = ButtonLabelLambda.VARIANT_1;
        fieldDefinition14 = new D0.e_2(buttonLabelLambda2, false, -905701380);
        // Field 15 interrupts the run of button labels, which resumes at field 16 with VARIANT_2.
        ChurchAssetLogFileCompanion churchAssetLogFileCompanion5 = ChurchAssetLogFileCompanion.FIELD_15;
        fieldDefinition15 = new D0.e_2(churchAssetLogFileCompanion5, false, 1368299777);
        ButtonLabelLambda buttonLabelLambda3 = ButtonLabelLambda.VARIANT_2;
        fieldDefinition16 = new D0.e_2(buttonLabelLambda3, false, -648217386);
        ButtonLabelLambda buttonLabelLambda4 = ButtonLabelLambda.VARIANT_3;
        fieldDefinition17 = new D0.e_2(buttonLabelLambda4, false, -656216360);
        // Fields 18 and 19 return to label content before the button labels continue at field 20.
        LabelContentLambda labelContentLambda9 = LabelContentLambda.SaveLabel;
        fieldDefinition18 = new D0.e_2(labelContentLambda9, false, -963528611);
        LabelContentLambda labelContentLambda10 = LabelContentLambda.CancelLabel;
        fieldDefinition19 = new D0.e_2(labelContentLambda10, false, -669110144);
        ButtonLabelLambda buttonLabelLambda5 = ButtonLabelLambda.VARIANT_4;
        fieldDefinition20 = new D0.e_2(buttonLabelLambda5, false, 880503887);
        // Field 21 is the last use of LabelContentLambda; fields 22 to 30 are all
        // ButtonLabelLambda constants, VARIANT_5 to VARIANT_13 in turn.
        LabelContentLambda labelContentLambda11 = LabelContentLambda.Field21Label;
        fieldDefinition21 = new D0.e_2(labelContentLambda11, false, 1506946811);
        ButtonLabelLambda buttonLabelLambda6 = ButtonLabelLambda.VARIANT_5;
        fieldDefinition22 = new D0.e_2(buttonLabelLambda6, false, 1797950261);
        ButtonLabelLambda buttonLabelLambda7 = ButtonLabelLambda.VARIANT_6;
        fieldDefinition23 = new D0.e_2(buttonLabelLambda7, false, 577550647);
        ButtonLabelLambda buttonLabelLambda8 = ButtonLabelLambda.VARIANT_7;
        fieldDefinition24 = new D0.e_2(buttonLabelLambda8, false, -1041781714);
        ButtonLabelLambda buttonLabelLambda9 = ButtonLabelLambda.VARIANT_8;
        fieldDefinition25 = new D0.e_2(buttonLabelLambda9, false, -1292911086);
        ButtonLabelLambda buttonLabelLambda10 = ButtonLabelLambda.VARIANT_9;
        fieldDefinition26 = new D0.e_2(buttonLabelLambda10, false, 1063279317);
        ButtonLabelLambda buttonLabelLambda11 = ButtonLabelLambda.VARIANT_10;
        fieldDefinition27 = new D0.e_2(buttonLabelLambda11, false, -404949421);
        ButtonLabelLambda buttonLabelLambda12 = ButtonLabelLambda.VARIANT_11;
        fieldDefinition28 = new D0.e_2(buttonLabelLambda12, false, -1003335754);
        ButtonLabelLambda buttonLabelLambda13 = ButtonLabelLambda.VARIANT_12;
        fieldDefinition29 = new D0.e_2(buttonLabelLambda13, false, 1559535630);
        ButtonLabelLambda buttonLabelLambda14 = ButtonLabelLambda.VARIANT_13;
        fieldDefinition30 = new D0.e_2(buttonLabelLambda14, false, -1962389715);
    }
}
