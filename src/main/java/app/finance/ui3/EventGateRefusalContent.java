/*
 * Composable content that shows the captured EventGateRefusal through FlowStepsCard.show with the
 * default Modifier. Both tag branches make the same call, so the tag never changes the output.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.EventGateRefusal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventGateRefusalContent implements Function2 {
    public final int $id;
    public final EventGateRefusal refusal;

    /**
     * The tag comes from the third argument; the second int is not stored.
     */
    public EventGateRefusalContent(EventGateRefusal eventGateRefusal, int i2, int i3) {
        this.$id = i3;
        this.refusal = eventGateRefusal;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.$id) {
            case 0:
                Composer composer2 = (Composer) composer;
                // The flags handed to show always come from the constant 1, never from obj.
                int $composer = RecomposeScopeImplKt.updateChangedFlags(1);
                FlowStepsCard.show(this.refusal, Modifier.Companion, composer2, $composer);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int $composer3 = RecomposeScopeImplKt.updateChangedFlags(1);
                FlowStepsCard.show(this.refusal, Modifier.Companion, composer3, $composer3);
                return Unit.INSTANCE;
        }
    }
}
