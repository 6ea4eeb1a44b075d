/*
 * Holds nineteen arguments for BudgetActionHelpers.BudgetCompareSection plus three ints. When
 * invoked with a composer, it passes them in the order the constructor received them, which is not
 * the order in which the fields are declared.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;
import com.melvaza.churchos.ministry.model.ApYearBudget;

import java.util.ArrayList;
import java.util.List;

import J6.Function0;
import J6.Function1;
import J6.Function2;
import v6.Unit;

public final class BudgetPanelContent implements Function2 {
    public final ApAbm $abm;
    public final ArrayList $abms;
    public final ApYearBudget $budget;
    public final boolean $buttons;
    public final String $buttons2;
    public final List $card;
    public final String $code;
    public final Integer $color;
    public final boolean $content;
    public final String $fields;
    public final Function0 $onClear;
    public final Function0 $onReset;
    public final Function1 $onSave;
    public final Function1 $onTab;
    public final Function1 $onUpdate;
    public final Function2 $page;
    public final Function1 $row;
    public final int $unchanged;
    public final int $unchanged2;
    public final int $unchanged3;
    public final boolean $visible;
    public final int $year;

    public BudgetPanelContent(List list, ApYearBudget apYearBudget, ArrayList arrayList, int i, ApAbm apAbm, boolean z, boolean z2, Function1 function1, Function1 function12, Function0 actionCallback, Function0 actionCallback2, Integer num, String str, String str2, Function1 function13, Function2 function2, Function1 function14, String str3, boolean z3, int i2, int i3, int i4) {
        this.$card = list;
        this.$budget = apYearBudget;
        this.$abms = arrayList;
        this.$year = i;
        this.$abm = apAbm;
        this.$content = z;
        this.$buttons = z2;
        this.$onSave = function1;
        this.$onTab = function12;
        this.$onReset = actionCallback;
        this.$onClear = actionCallback2;
        this.$color = num;
        this.$buttons2 = str;
        // The mapping is positional: the first String goes to $buttons2, the second to $fields and
        // the third, str3, to $code.
        this.$fields = str2;
        this.$row = function13;
        this.$page = function2;
        this.$onUpdate = function14;
        this.$code = str3;
        this.$visible = z3;
        this.$unchanged = i2;
        this.$unchanged2 = i3;
        this.$unchanged3 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The three ints are handled differently: $unchanged gets its lowest bit set before
        // v0.d_2.a0, $unchanged2 goes through v0.d_2.a0 as stored, and $unchanged3 is passed
        // directly; a stored 8 becomes 9 in the first case and stays 8 in the second.
        BudgetActionHelpers.BudgetCompareSection(this.$card, this.$budget, this.$abms, this.$year, this.$abm, this.$content, this.$buttons, this.$onSave, this.$onTab, this.$onReset, this.$onClear, this.$color, this.$buttons2, this.$fields, this.$row, this.$page, this.$onUpdate, this.$code, this.$visible, composer, v0.d_2.a0(this.$unchanged | 1), v0.d_2.a0(this.$unchanged2), this.$unchanged3);
        return Unit.INSTANCE;
    }
}
