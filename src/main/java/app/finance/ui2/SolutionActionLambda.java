/*
 * Re-renders a solution as a card for kind 0 or as a tile for any other kind. Both branches pass
 * the same captured definition, title and callback, plus updated change flags.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import com.melvaza.churchos.domain.model.SolutionDefinition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SolutionActionLambda implements Function2 {
    public final int $$kinds;
    public final SolutionDefinition definition;
    public final Function0 callback;
    public final String title;
    public final int changedBits;

    /**
     * The first int is the change flags and the second the kind; both are int, so swapping them
     * still compiles.
     */
    public SolutionActionLambda(SolutionDefinition solutionDefinition, String str, Function0 actionCallback, int i10, int i11) {
        this.$$kinds = i11;
        this.definition = solutionDefinition;
        this.title = str;
        this.callback = actionCallback;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$kinds) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORs 1 into the captured flags before updateChangedFlags, so flags 4 become 5;
                // the int argument of invoke is unboxed and ignored.
                int iA0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                HubScreens.SolutionCard(this.definition, this.title, this.callback, composer, iA0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iA02 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                HubScreens.SolutionTile(this.definition, this.title, this.callback, composer2, iA02);
                return Unit.INSTANCE;
        }
    }
}
