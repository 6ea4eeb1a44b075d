package app.management.ui;

import com.melvaza.churchos.management.model.BjTakwim;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.o_2;

public final class TakwimItemLambda implements Function2 {
    public final BjTakwim.Item $item;

    public TakwimItemLambda(BjTakwim.Item item) {
        this.$item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 it = (o_2) p1;
        int $dirty = ((Number) p2).intValue();
        // With $dirty & 3 == 2 and it.D() true, only it.Q() runs; $dirty = 3 skips that test and
        // goes straight to the call.
        if (($dirty & 3) == 2) {
            if (it.D()) {
                it.Q();
                return Unit.INSTANCE;
            }
        }
        BjTakwim.Item item = this.$item;
        r0.k5_2.b(A.e_2.p(item.getTitle(), " \u00b7 ", DateFormatKt.formatDate(item.getProposedStartAt())), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
