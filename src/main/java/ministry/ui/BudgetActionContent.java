/*
 * Holds twelve values given at construction and, when invoked with a composer object, passes them
 * all to BudgetActionHelpers.AbmProgramList together with that composer; the second invoke
 * argument is not read.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;

import J6.Function1;
import J6.Function2;
import v6.Unit;

public final class BudgetActionContent implements Function2 {
    public final ApAbm $abm;
    public final boolean $amount;
    public final Function2 $content;
    public final String $func;
    public final Function1 $onApprove;
    public final Function1 $onDismiss;
    public final Function1 $onExpand;
    public final int $reg;
    public final int $text;
    public final F0.A_2 $unchanged;
    public final int $unchanged2;
    public final String $value;

    public BudgetActionContent(ApAbm apAbm, String str, int i, String str2, int i2, F0.A_2 approvalsRepository, boolean z, Function2 function2, Function1 function1, Function1 function12, Function1 function13, int i3) {
        this.$abm = apAbm;
        this.$value = str;
        this.$reg = i;
        this.$func = str2;
        this.$text = i2;
        this.$unchanged = approvalsRepository;
        this.$amount = z;
        this.$content = function2;
        this.$onApprove = function1;
        this.$onDismiss = function12;
        this.$onExpand = function13;
        this.$unchanged2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The last argument is $unchanged2 with its lowest bit forced on before it goes through
        // v0.d_2.a0, so a stored 4 is passed as 5 and a stored 5 stays 5.
        BudgetActionHelpers.AbmProgramList(this.$abm, this.$value, this.$reg, this.$func, this.$text, this.$unchanged, this.$amount, this.$content, this.$onApprove, this.$onDismiss, this.$onExpand, composer, v0.d_2.a0(this.$unchanged2 | 1));
        return Unit.INSTANCE;
    }
}
