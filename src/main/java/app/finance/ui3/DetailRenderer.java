/*
 * Packages one FormComponentsKt.ValueCard call as a Function2 so it can be run later with a
 * composer. invoke casts its first argument to the composer type and requires a non-null Integer
 * second argument. It forwards the title, subtitle, timestamp, hint, action and modifier
 * unchanged.
 */
package app.finance.ui3;

import app.finance.ui4.FormComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    public final long timestamp;
    public final String hint;
    public final Function0 action;
    public final H0.q_2 modifier;
    public final int changed;
    public final int changedTwo;

    public DetailRenderer(String title, String subtitle, long timestamp, String hint, Function0 action, H0.q_2 modifier, int changed, int changedTwo) {
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.hint = hint;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // The first stored int has its low bit set with | 1 before going through v0.d_2.a0, while
        // changedTwo is passed as is. For example, changed 6 becomes 7 before the call.
        FormComponentsKt.ValueCard(this.title, this.subtitle, this.timestamp, this.hint, this.action, this.modifier, composer, v0.d_2.a0(this.changed | 1), this.changedTwo);
        return Unit.INSTANCE;
    }
}
