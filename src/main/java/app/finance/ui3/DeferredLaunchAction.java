/*
 * A composable lambda that takes a Composer as its first argument and renders one of four widgets
 * from a captured long value and argument, with the variant picking the widget.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import components.ValueSelector;
import components.ValueText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import widgets.InfoText;

public final class DeferredLaunchAction implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    // A String for variants 0 to 2, a Function1 callback otherwise.
    public final Object $argument;
    public final long $value;

    /**
     * The int parameter is ignored and the variant is always 1, so an object built this way always
     * renders InfoText.
     */
    public DeferredLaunchAction(int unused, long value, String text) {
        this.variant = 1;
        this.$argument = text;
        this.$value = value;
    }

    /**
     * The third parameter is ignored; only the explicit variant is stored.
     */
    public DeferredLaunchAction(long value, Object argument, int unused, int variant) {
        this.variant = variant;
        this.$value = value;
        this.$argument = argument;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                LabelText.render(v0.d_2.a0(1), this.$value, (String) this.$argument, composer);
                return Unit.INSTANCE;
            case 1:
                {
                    int changed = v0.d_2.a0(7);
                    String text = (String) this.$argument;
                    InfoText.render(changed, this.$value, text, composer);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = v0.d_2.a0(49);
                    String text = (String) this.$argument;
                    ValueText.render(changed, this.$value, text, composer);
                    return Unit.INSTANCE;
                }
            // Every variant above 2, and any negative one, renders ValueSelector. Unlike the other
            // three calls, this one takes the composer before the computed int.
            default:
                {
                    int changed = v0.d_2.a0(49);
                    ValueSelector.render(this.$value, (Function1) this.$argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
