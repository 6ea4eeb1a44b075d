/*
 * Function2 that carries two differently shaped sets of arguments and renders one of two screens,
 * chosen by $r8$classId. The eight-argument String constructor sets id 0, and invoke then calls
 * BudgetCycleScreensKt.ConfirmationCard; the List constructor sets id 1, and invoke calls
 * StatementImportScreens.renderColumnsSection. Each field is reused across both forms with
 * different types, so every value is cast back to the type its constructor stored.
 */
package app.management.ui;

import app.finance.model.StatementColumns;
import app.finance.ui4.StatementImportScreens;
import java.util.List;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Holds a StatementColumns in form 1 and the second String in form 0.
     */
    public final Object $cols;
    public final Object $headers;
    public final J6.c_2 $onChange;
    /**
     * A J6.c_2 in form 1 and a Function0 in form 0; the cast in invoke follows $r8$classId.
     */
    public final Function $onColumnChange;
    /**
     * Holds a J6.c_2 in form 1 but the third String in form 0, despite its name.
     */
    public final Object $onNumber;
    public final boolean $showSheetPicker;
    public final boolean $secondFlag;

    public DispatchLambda(List list, StatementColumns statementColumns, boolean z, boolean z2, J6.c_2 function1, J6.c_2 function12, J6.c_2 function13, int i) {
        // Id 1 routes invoke to its default branch, which serves every id other than 0.
        this.$r8$classId = 1;
        this.$headers = list;
        this.$cols = statementColumns;
        this.$showSheetPicker = z;
        this.$secondFlag = z2;
        this.$onChange = function1;
        this.$onNumber = function12;
        this.$onColumnChange = function13;
    }

    public DispatchLambda(String str, String str2, boolean z, String str3, boolean z2, Function0 function0, J6.c_2 function1, int i) {
        // Id 0 makes invoke treat $headers, $cols and $onNumber as Strings and $onColumnChange as
        // a Function0.
        this.$r8$classId = 0;
        this.$headers = str;
        this.$cols = str2;
        this.$showSheetPicker = z;
        this.$onNumber = str3;
        this.$secondFlag = z2;
        this.$onColumnChange = function0;
        this.$onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The fixed 196993 passed through v0.d_2.a0 becomes the last argument of
                // ConfirmationCard; the incoming obj2 is read but not used.
                int updateChangedFlags = v0.d_2.a0(196993);
                J6.c_2 function1 = this.$onChange;
                BudgetCycleScreensKt.ConfirmationCard((String) this.$headers, (String) this.$cols, this.$showSheetPicker, (String) this.$onNumber, this.$secondFlag, (Function0) this.$onColumnChange, function1, composer, updateChangedFlags);
                break;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // Casts match the List constructor, so building this lambda with the String
                // constructor and a different id would throw ClassCastException here.
                StatementImportScreens.renderColumnsSection((List) this.$headers, (StatementColumns) this.$cols, this.$showSheetPicker, this.$secondFlag, this.$onChange, (J6.c_2) this.$onNumber, (J6.c_2) this.$onColumnChange, composer2, v0.d_2.a0(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
