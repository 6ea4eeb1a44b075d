package app.management.ui;

import com.melvaza.churchos.management.model.BjDeptDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.o_2;

public final class TitleLambda implements Function2 {
    public final BjDeptDetail.Line $line;

    public TitleLambda(BjDeptDetail.Line line) {
        this.$line = line;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 it = (o_2) p1;
        int $dirty = ((Number) p2).intValue();
        // The text call is replaced by it.Q() only when the low two bits of $dirty equal 2 and
        // it.D() is true.
        if (($dirty & 3) == 2) {
            if (it.D()) {
                it.Q();
                return Unit.INSTANCE;
            }
        }
        // The line's title is the only format argument given with resource 2131689823.
        r0.k5_2.b(app.finance.ui4.R7_2.c(2131689823, new Object[]{this.$line.getTitle()}, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
