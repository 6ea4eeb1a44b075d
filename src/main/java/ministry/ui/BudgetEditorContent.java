/*
 * Captures the arguments for one of two composable calls and replays them when invoked with a
 * composer. The first constructor sets kind 0 and leads to
 * BudgetActionHelpers.BudgetDetailContent; the second sets kind 1 and leads to
 * CategoriesScreenKt.CategoryItem. Both kinds share the same fields, typed as Object or Function
 * where they hold different types, and invoke casts them back according to kind.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.AnnualBudgetRules;
import com.melvaza.churchos.ministry.model.ApBudgetDetail;

import java.util.List;

import app.finance.ui4.CategoriesScreenKt;
import J6.Function0;
import J6.Function1;
import J6.Function2;
import v6.Function;
import v6.Unit;

public final class BudgetEditorContent implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 in kind 0 and a Function1 in kind 1, which is why it is typed as the
     * common Function.
     */
    public final Function $amount;
    public final boolean $editing;
    /**
     * $value is a ViewMode or a String, $field an ApBudgetDetail or a List, and $focus an Integer
     * or a Function1, depending on which constructor ran.
     */
    public final Object $field;
    public final Object $focus;
    public final boolean $loading;
    public final Function0 $onCancel;
    public final Function0 $onDelete;
    public final Function0 $onEdit;
    public final Function0 $onSave;
    public final int $unchanged;
    public final Object $value;

    public BudgetEditorContent(AnnualBudgetRules.ViewMode viewMode, ApBudgetDetail apBudgetDetail, boolean z, boolean z2, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, Function0 actionCallback4, Integer num, Function0 actionCallback5, int i) {
        this.kind = 0;
        this.$value = viewMode;
        this.$field = apBudgetDetail;
        this.$editing = z;
        this.$loading = z2;
        this.$onEdit = actionCallback;
        this.$onSave = actionCallback2;
        this.$onDelete = actionCallback3;
        this.$onCancel = actionCallback4;
        this.$focus = num;
        this.$amount = actionCallback5;
        this.$unchanged = i;
    }

    public BudgetEditorContent(String str, boolean z, List list, boolean z2, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, Function0 actionCallback4, Function1 function1, Function1 function12, int i) {
        this.kind = 1;
        this.$value = str;
        this.$editing = z;
        this.$field = list;
        this.$loading = z2;
        this.$onEdit = actionCallback;
        this.$onSave = actionCallback2;
        this.$onDelete = actionCallback3;
        this.$onCancel = actionCallback4;
        // In this constructor $amount takes the first Function1 and $focus the second, the order
        // in which CategoryItem receives them in invoke.
        this.$amount = function1;
        this.$focus = function12;
        this.$unchanged = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        switch (this.kind) {
            case 0:
                BudgetActionHelpers.BudgetDetailContent((AnnualBudgetRules.ViewMode) this.$value, (ApBudgetDetail) this.$field, this.$editing, this.$loading, this.$onEdit, this.$onSave, this.$onDelete, this.$onCancel, (Integer) this.$focus, (Function0) this.$amount, composer, v0.d_2.a0(this.$unchanged | 1));
                return Unit.INSTANCE;
            default:
                // As in kind 0, $unchanged is passed with its lowest bit forced on, so 10 becomes
                // 11.
                CategoriesScreenKt.CategoryItem((String) this.$value, this.$editing, (List) this.$field, this.$loading, this.$onEdit, this.$onSave, this.$onDelete, this.$onCancel, (Function1) this.$amount, (Function1) this.$focus, composer, v0.d_2.a0(this.$unchanged | 1));
                return Unit.INSTANCE;
        }
    }
}
