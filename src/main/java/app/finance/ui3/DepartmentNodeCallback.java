/*
 * Packs a finance department node and a one-argument callback into a no-argument action that, when
 * run, passes the node to the callback and returns Unit.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.FinanceDepartmentNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DepartmentNodeCallback implements Function0 {
    public final int $variant;
    public final Function1 $getOffset;
    public final FinanceDepartmentNode $node;

    public DepartmentNodeCallback(Function1 function1, FinanceDepartmentNode financeDepartmentNode, int variant) {
        this.$variant = variant;
        this.$getOffset = function1;
        this.$node = financeDepartmentNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants do the same; the variant number only tells instances apart, and the
        // callback's own return value is discarded.
        switch (this.$variant) {
            case 0:
                this.$getOffset.invoke(this.$node);
                return Unit.INSTANCE;
            default:
                this.$getOffset.invoke(this.$node);
                return Unit.INSTANCE;
        }
    }
}
