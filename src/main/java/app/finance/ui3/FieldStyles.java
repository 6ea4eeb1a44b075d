/*
 * Builds sixteen static D0.e_2 values once, when the class is first initialized. Each wraps one
 * content object together with false and a fixed integer constant. Ten take their content from
 * BudgetComposables and six from BudgetCodeComposables. The fields are final, so every reader
 * shares the same sixteen instances.
 */
package app.finance.ui3;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and serves as
 * a holder.
 */
public abstract class FieldStyles {
    public static final D0.e_2 fieldBackgroundStyle;
    public static final D0.e_2 fieldBorderStyle;
    public static final D0.e_2 fieldCounterStyle;
    public static final D0.e_2 fieldCursorStyle;
    public static final D0.e_2 fieldErrorStyle;
    public static final D0.e_2 fieldHintStyle;
    public static final D0.e_2 fieldIconStyle;
    public static final D0.e_2 fieldLabelStyle;
    public static final D0.e_2 fieldLeadingStyle;
    public static final D0.e_2 fieldPlaceholderStyle;
    public static final D0.e_2 fieldPrefixStyle;
    public static final D0.e_2 fieldSelectionStyle;
    public static final D0.e_2 fieldSuffixStyle;
    public static final D0.e_2 fieldSupportStyle;
    public static final D0.e_2 fieldTrailingStyle;
    public static final D0.e_2 fieldValueStyle;

    static {
        fieldLabelStyle = new D0.e_2(BudgetComposables.fieldLabelContent, false, 1647025273);
        fieldValueStyle = new D0.e_2(BudgetComposables.fieldValueContent, false, 1554016792);
        fieldHintStyle = new D0.e_2(BudgetCodeComposables.fieldHintContent, false, -1783722485);
        fieldErrorStyle = new D0.e_2(BudgetComposables.fieldErrorContent, false, -1038913478);
        fieldPrefixStyle = new D0.e_2(BudgetCodeComposables.fieldPrefixContent, false, 98858782);
        fieldSuffixStyle = new D0.e_2(BudgetComposables.fieldSuffixContent, false, -174778116);
        fieldIconStyle = new D0.e_2(BudgetComposables.fieldIconContent, false, -1897562381);
        fieldBorderStyle = new D0.e_2(BudgetCodeComposables.fieldBorderContent, false, 586630238);
        fieldBackgroundStyle = new D0.e_2(BudgetComposables.fieldBackgroundContent, false, 1407954873);
        fieldCursorStyle = new D0.e_2(BudgetCodeComposables.fieldCursorContent, false, -2124003030);
        fieldSelectionStyle = new D0.e_2(BudgetCodeComposables.fieldSelectionContent, false, -720133844);
        fieldPlaceholderStyle = new D0.e_2(BudgetComposables.fieldPlaceholderContent, false, 1132620209);
        fieldCounterStyle = new D0.e_2(BudgetComposables.fieldCounterContent, false, 859618370);
        fieldSupportStyle = new D0.e_2(BudgetCodeComposables.fieldSupportContent, false, -462108162);
        fieldTrailingStyle = new D0.e_2(BudgetComposables.fieldTrailingContent, false, 2053084712);
        fieldLeadingStyle = new D0.e_2(BudgetComposables.fieldLeadingContent, false, 602292561);
    }
}
