/*
 * A composable lambda that renders either an ActionButton or an ActionListItem, passing the same
 * captured label, click callback and content to both, with the variant making the choice.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import components.ActionButton;
import components.ActionListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredPostAction implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String $label;
    public final Function0 $onClick;
    public final J6.g_2 $content;

    /**
     * The flags argument is not stored and has no effect.
     */
    public DeferredPostAction(String label, Function0 onClick, J6.g_2 content, int flags, int variant) {
        this.variant = variant;
        this.$label = label;
        this.$onClick = onClick;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer in the first argument is used; the second argument is ignored.
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                {
                    int changed = v0.d_2.a0(1);
                    ActionButton.render(this.$label, this.$onClick, this.$content, composer, changed);
                    return Unit.INSTANCE;
                }
            // Every variant other than 0 renders the list item, and it passes 49 to v0.d_2.a0
            // rather than the 1 used for the button.
            default:
                {
                    int changed = v0.d_2.a0(49);
                    ActionListItem.render(this.$label, this.$onClick, this.$content, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
