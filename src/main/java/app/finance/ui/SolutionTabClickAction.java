/*
 * Implements a no-argument click action that reads the captured tab's id and passes it to the
 * captured one-argument callback. Both tag branches do the same thing, so the tag does not change
 * the outcome.
 */
package app.finance.ui;

import com.melvaza.churchos.domain.model.SolutionTab;

public final class SolutionTabClickAction implements kotlin.jvm.functions.Function0 {
    public final int tag;
    public final kotlin.jvm.functions.Function1 callback;
    public final SolutionTab tab;

    public SolutionTabClickAction(kotlin.jvm.functions.Function1 callbackArg, SolutionTab tabArg, int tagValue) {
        this.tag = tagValue;
        this.callback = callbackArg;
        this.tab = tabArg;
    }

    @Override
    public final Object invoke() {
        // tab must be non-null, since getId is called on it directly.
        switch (this.tag) {
            case 0: {
                String id = this.tab.getId();
                this.callback.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SolutionTab tab = this.tab;
                String id = tab.getId();
                this.callback.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
