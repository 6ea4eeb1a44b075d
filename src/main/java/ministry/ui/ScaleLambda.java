/*
 * Re-invokes MinistryEventScreens.budgetRow with the label, scale, duration, tag and kind it
 * captured, plus the composer it receives.
 */
package ministry.ui;

import kotlin.jvm.functions.Function2;

public final class ScaleLambda implements Function2 {
    public final String label;
    public final double scale;
    public final long duration;
    public final String tag;
    public final int flags;
    public final int kind;

    public ScaleLambda(String label, double scale, long duration, String tag, int flags, int kind) {
        this.label = label;
        this.scale = scale;
        this.duration = duration;
        this.tag = tag;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        v0.o_2 composer = (v0.o_2) composerValue;
        ((Integer) changedValue).getClass();
        // flags gets its lowest bit set before v0.d_2.a0, and kind is passed last, after the
        // composer and the derived value.
        int changed = v0.d_2.a0(flags | 1);
        String labelValue = label;
        String tagValue = tag;
        int kindValue = kind;
        MinistryEventScreens.budgetRow(labelValue, scale, duration, tagValue, composer, changed, kindValue);
        return kotlin.Unit.INSTANCE;
    }
}
