/*
 * A two-argument callback that renders FinanceRequestScreens.RequestsScreen from an API handle, a
 * selection callback and a back callback captured at construction. On each call the first argument
 * is cast to v0.o_2 and passed through with the captured values, the second must be a Number, and
 * the result is always Unit.INSTANCE.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui4.FinanceRequestScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements Function2 {
    public final int $variant;
    public final FinanceApi $api;
    public final Function1 $onSelect;
    public final Function0 $onBack;
    public final int $changed;
    public final int $default;

    /**
     * Parameter order differs from field order: the last int becomes $variant, and the two before
     * it become $changed and $default.
     */
    public ActionBarContent(FinanceApi financeApi, Function1 onSelect, Function0 onBack, int i, int i2, int i3) {
        this.$variant = i3;
        this.$api = financeApi;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch, the default included, makes the same RequestsScreen call, so $variant does
        // not change the output and any int, even one outside 0 to 4, is accepted.
        switch (this.$variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // OR-ing with 1 sets the lowest bit of $changed before it goes to v0.d_2.a0, so a
                // $changed of 6 is passed as 7 while 7 stays 7; $default is passed unchanged.
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer2, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer3, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer4, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
            case 4:
                v0.o_2 composer5 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer5, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
            default:
                v0.o_2 composer6 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                FinanceRequestScreens.RequestsScreen(this.$api, this.$onSelect, this.$onBack, composer6, v0.d_2.a0(this.$changed | 1), this.$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
