/*
 * Replays a BudgetCompareKt.CompareRow call with a stored code row, Integer and String when
 * invoked with a composer.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.BudgetCompare;
import J6.Function2;
import v6.Unit;

public final class CodeRowAction implements Function2 {
    public final int kind;
    public final BudgetCompare.CodeRow $row;
    public final Integer $unchanged;
    public final String $unchanged2;
    public final int $unchanged3;

    public CodeRowAction(BudgetCompare.CodeRow codeRow, Integer num, String str, int i, int i2) {
        // kind comes from the last argument i2, while i is kept in $unchanged3; both kinds reach
        // the same CompareRow call.
        this.kind = i2;
        this.$row = codeRow;
        this.$unchanged = num;
        this.$unchanged2 = str;
        this.$unchanged3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        switch (this.kind) {
            case 0:
                // $unchanged3 goes through v0.d_2.a0 with its lowest bit set, so 2 becomes 3.
                BudgetCompareKt.CompareRow(this.$row, this.$unchanged, this.$unchanged2, composer, v0.d_2.a0(this.$unchanged3 | 1));
                return Unit.INSTANCE;
            default:
                BudgetCompareKt.CompareRow(this.$row, this.$unchanged, this.$unchanged2, composer, v0.d_2.a0(this.$unchanged3 | 1));
                return Unit.INSTANCE;
        }
    }
}
