/*
 * Captures the inputs of one BudgetRowsKt.BudgetLiveRow call, namely four nullable amounts, the
 * RequestBudgetLive, two strings and a q_2, and repeats that call each time it is invoked with a
 * Composer.
 */
package app.finance.ui3;

import H0.q_2;
import androidx.compose.runtime.Composer;
import com.melvaza.churchos.finance.model.RequestBudgetLive;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;

public final class RequestBudgetAction implements Function2 {
    public final Double amount1;
    public final Double amount2;
    public final Double amount3;
    public final Double amount4;
    public final RequestBudgetLive live;
    public final q_2 selection;
    public final String title;
    public final int totalAmount;
    public final String value;

    /**
     * totalAmount is filled from the last int argument; it reaches BudgetLiveRow after the
     * composer, not as one of the four amounts.
     */
    public RequestBudgetAction(Double d, Double d2, Double d3, Double d4, RequestBudgetLive requestBudgetLive, String str, q_2 modifier, String str2, int i, int i2) {
        this.amount1 = d;
        this.amount2 = d2;
        this.amount3 = d3;
        this.amount4 = d4;
        this.live = requestBudgetLive;
        this.title = str;
        this.selection = modifier;
        this.value = str2;
        this.totalAmount = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The fixed 1 goes through d_2.a0 regardless of the stored values.
        BudgetRowsKt.BudgetLiveRow(this.amount1, this.amount2, this.amount3, this.amount4, this.live, this.title, this.selection, this.value, composer, d_2.a0(1), this.totalAmount);
        return Unit.INSTANCE;
    }
}
