package app.finance.ui;

import app.finance.ui3.FinanceSummaryKt;
import app.finance.ui4.FinanceScreensKt;
import app.ui.AddIcons;
import app.ui.PlanScreens;

import com.melvaza.churchos.finance.model.HqShareSchedule;

import java.util.List;

/**
 * The two int fields swap roles by variant: in variant 0, $$changed feeds a0 and $$changed1 is a
 * plain argument; in variants 1 to 3 it is the reverse.
 */
public final class SummaryContentLambda implements J6.e_2 {
    public final int variant;
    public final int $$changed;
    public final Object $modifier;
    public final int $$changed1;

    public SummaryContentLambda(Object any, int $changed, int $changed1, int i) {
        this.variant = i;
        this.$modifier = any;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force = this.$$changed | 1;
                // PlanDetailsRow takes the flags first and the composer last, unlike the other
                // calls here.
                PlanScreens.PlanDetailsRow(v0.d_2.a0($force), this.$$changed1, (H0.q_2) this.$modifier, $composer);
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 $composer2 = (v0.o_2) p1;
                ((Number) p2).intValue();
                // $$changed1 with bit 0 set feeds a0, and $$changed is passed as an ordinary int.
                int it = this.$$changed1 | 1;
                AddIcons.showIcon((J6.c_2) this.$modifier, this.$$changed, $composer2, v0.d_2.a0(it));
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 $composer3 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $changed = this.$$changed1 | 1;
                FinanceSummaryKt.categoryChart((List) this.$modifier, this.$$changed, $composer3, v0.d_2.a0($changed));
                return v6.E_2.a;
            }
            // Variants 3 and up, and any negative one, expect a HqShareSchedule in $modifier.
            default: {
                v0.o_2 $composer4 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $changed2 = this.$$changed1 | 1;
                FinanceScreensKt.showSchedulePercent((HqShareSchedule) this.$modifier, this.$$changed, $composer4, v0.d_2.a0($changed2));
                return v6.E_2.a;
            }
        }
    }
}
